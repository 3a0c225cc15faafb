package model

/** The same model as app.model.Chapter; the code names it from both packages. */
typealias Chapter = app.model.Chapter
