package model

/** The same stored user as app.model2.User; the code names it from both packages. */
typealias User = app.model2.User
