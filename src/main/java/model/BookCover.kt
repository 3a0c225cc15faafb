package model

/** The same model as app.model.BookCover; the code names it from both packages. */
typealias BookCover = app.model.BookCover
