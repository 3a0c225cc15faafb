package model

/** The same model as app.model.MemberPrivilege; the code names it from both packages. */
typealias MemberPrivilege = app.model.MemberPrivilege
