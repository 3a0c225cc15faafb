package model

/** The same model as app.model.TopTag; the code names it from both packages. */
typealias TopTag = app.model.TopTag
