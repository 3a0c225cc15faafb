package model

/** The same model as app.model.StoreCategory; the code names it from both packages. */
typealias StoreCategory = app.model.StoreCategory
