package model

/** The same model as app.model.MessageList; the code names it from both packages. */
typealias MessageList = app.model.MessageList
