package model

/** The same model as app.model.ShelfGradeBook; the code names it from both packages. */
typealias ShelfGradeBook = app.model.ShelfGradeBook
