package model

/** The same model as app.model.ChapterDetail; the code names it from both packages. */
typealias ChapterDetail = app.model.ChapterDetail
