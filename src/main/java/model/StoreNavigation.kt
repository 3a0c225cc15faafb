package model

/** The same model as app.model.StoreNavigation; the code names it from both packages. */
typealias StoreNavigation = app.model.StoreNavigation
