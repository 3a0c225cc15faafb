package model

/** The same model as app.model.Message; the code names it from both packages. */
typealias Message = app.model.Message
