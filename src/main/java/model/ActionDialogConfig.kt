package model

/** The same model as app.model.CacheHolder; BaseActivity names it ActionDialogConfig. */
typealias ActionDialogConfig = app.model.CacheHolder
