package model

/** The same model as app.model.StoreRecommendBanner; the code names it from both packages. */
typealias StoreRecommendBanner = app.model.StoreRecommendBanner
