package model

/** The same model as app.model.ChapterUnlock; the code names it from both packages. */
typealias ChapterUnlock = app.model.ChapterUnlock
