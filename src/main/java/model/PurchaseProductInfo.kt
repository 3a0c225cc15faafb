package model

/** The same model as app.model.PurchaseProduct; the mapper names it PurchaseProductInfo. */
typealias PurchaseProductInfo = app.model.PurchaseProduct
