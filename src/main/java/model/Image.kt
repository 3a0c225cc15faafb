package model

/** The same model as app.model.Image; the code names it from both packages. */
typealias Image = app.model.Image
