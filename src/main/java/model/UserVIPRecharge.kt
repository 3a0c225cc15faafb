package model

/** The same model as app.model.UserVIPRecharge; the code names it from both packages. */
typealias UserVIPRecharge = app.model.UserVIPRecharge
