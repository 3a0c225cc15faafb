package model

/** The same model as app.model.ActionDetail; BaseActivity names it EventDetail. */
typealias EventDetail = app.model.ActionDetail
