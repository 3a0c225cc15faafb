package model

/** The same model as app.model.DialogRecommend; the code names it from both packages. */
typealias DialogRecommend = app.model.DialogRecommend
