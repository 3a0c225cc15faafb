package model

/** The same model as app.model.UserVIPInfoDetail; the code names it from both packages. */
typealias UserVIPInfoDetail = app.model.UserVIPInfoDetail
