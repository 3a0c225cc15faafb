package model

/** The same model as app.model.ChapterUnlockHint; the code names it from both packages. */
typealias ChapterUnlockHint = app.model.ChapterUnlockHint
