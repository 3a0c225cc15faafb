package model

/** The same model as app.model.DiscountProduct; the code names it from both packages. */
typealias DiscountProduct = app.model.DiscountProduct
