package model

/** The same model as app.model.RankingBookList; the code names it from both packages. */
typealias RankingBookList = app.model.RankingBookList
