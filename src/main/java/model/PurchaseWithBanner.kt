package model

/** The same model as app.model.PurchaseWithBanner; the code names it from both packages. */
typealias PurchaseWithBanner = app.model.PurchaseWithBanner
