package model

/** The same model as app.model.ReadLog; the code names it from both packages. */
typealias ReadLog = app.model.ReadLog
