package model

/** The same model as app.model.Channel; the code names it from both packages. */
typealias Channel = app.model.Channel
