package model

/** The same model as app.model.PurchaseProduct; the code names it from both packages. */
typealias PurchaseProduct = app.model.PurchaseProduct
