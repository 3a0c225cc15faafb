package jf

typealias TextPage = page.TextPage
typealias TextLine = page.TextLine
