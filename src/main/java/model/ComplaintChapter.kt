package model

/** The same model as app.model.ComplaintChapter; the code names it from both packages. */
typealias ComplaintChapter = app.model.ComplaintChapter
