package model

/** The same model as app.model.UserInfo; the code names it from both packages. */
typealias UserInfo = app.model.UserInfo
