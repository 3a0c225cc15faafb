package model

/** The same model as app.model.BookTopic; the code names it from both packages. */
typealias BookTopic = app.model.BookTopic
