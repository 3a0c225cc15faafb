package model

/** The same model as app.model.Pagination; the code names it from both packages. */
typealias Pagination = app.model.Pagination
