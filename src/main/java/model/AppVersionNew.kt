package model

/** The same model as app.model.AppVersionNew; the code names it from both packages. */
typealias AppVersionNew = app.model.AppVersionNew
