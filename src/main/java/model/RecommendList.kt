package model

/** The same model as app.model.RecommendList; the code names it from both packages. */
typealias RecommendList = app.model.RecommendList
