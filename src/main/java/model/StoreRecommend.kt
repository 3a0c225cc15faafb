package model

/** The same model as app.model.StoreRecommend; the code names it from both packages. */
typealias StoreRecommend = app.model.StoreRecommend
