package model

/** The same model as app.model.SelectedRecommend; the code names it from both packages. */
typealias SelectedRecommend = app.model.SelectedRecommend
