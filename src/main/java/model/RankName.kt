package model

/** The same model as app.model.RankName; the code names it from both packages. */
typealias RankName = app.model.RankName
