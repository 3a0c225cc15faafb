package model

/** The same model as app.model.PremiumBook; the code names it from both packages. */
typealias PremiumBook = app.model.PremiumBook
