package model

/** The same model as app.model.UserActionPop; the code names it from both packages. */
typealias UserActionPop = app.model.UserActionPop
