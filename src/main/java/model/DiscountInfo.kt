package model

/** The same model as app.model.DiscountInfo; the code names it from both packages. */
typealias DiscountInfo = app.model.DiscountInfo
