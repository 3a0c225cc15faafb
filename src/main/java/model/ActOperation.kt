package model

/** The same model as app.model.ActOperation; the code names it from both packages. */
typealias ActOperation = app.model.ActOperation
