package model

/** The same model as app.model.PrivilegeInfo; the code names it from both packages. */
typealias PrivilegeInfo = app.model.PrivilegeInfo
