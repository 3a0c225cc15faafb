package model

/** The same model as app.model.Privilege; the code names it from both packages. */
typealias Privilege = app.model.Privilege
