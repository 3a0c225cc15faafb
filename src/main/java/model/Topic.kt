package model

/** The same model as app.model.Topic; the code names it from both packages. */
typealias Topic = app.model.Topic
