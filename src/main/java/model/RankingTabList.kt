package model

/** The same model as app.model.RankingTabList; the code names it from both packages. */
typealias RankingTabList = app.model.RankingTabList
