package model

/** The same model as app.model.UserActionPop; BaseActivity names it PageDialogConfig. */
typealias PageDialogConfig = app.model.UserActionPop
