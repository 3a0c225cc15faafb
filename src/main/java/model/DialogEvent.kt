package model

/** The same model as app.model.DialogEvent; the code names it from both packages. */
typealias DialogEvent = app.model.DialogEvent
