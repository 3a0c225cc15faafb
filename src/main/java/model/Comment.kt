package model

/** The same model as app.model.Comment; the code names it from both packages. */
typealias Comment = app.model.Comment
