package model

/** The same model as app.model.RankBook; the code names it from both packages. */
typealias RankBook = app.model.RankBook
