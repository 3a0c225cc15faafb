package entity

/** A row of the user's shelf, [app.model2.BookShelfItem]; the code names it from both packages. */
typealias BookShelfItem = app.model2.BookShelfItem
