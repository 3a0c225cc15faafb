package pages

typealias TextPage = page.TextPage
typealias CoverItem = page.CoverItem
