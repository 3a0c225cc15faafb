package model

/** The same model as app.model.Recommend; the code names it from both packages. */
typealias Recommend = app.model.Recommend
