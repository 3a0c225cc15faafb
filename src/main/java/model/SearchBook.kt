package model

/** The same model as app.model.SearchBook; the code names it from both packages. */
typealias SearchBook = app.model.SearchBook
