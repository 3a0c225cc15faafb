package model

/** The same model as app.model.CommentList; the code names it from both packages. */
typealias CommentList = app.model.CommentList
