package model

/** The same model as app.model.DialogRecommendBanner; the code names it from both packages. */
typealias DialogRecommendBanner = app.model.DialogRecommendBanner
