package text

typealias TextLine = page.TextLine
