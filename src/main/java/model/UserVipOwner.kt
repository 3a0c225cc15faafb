package model

/** The same model as app.model.UserVipOwner; the code names it from both packages. */
typealias UserVipOwner = app.model.UserVipOwner
