package model

/** The same model as app.model.DiscountRank; the code names it from both packages. */
typealias DiscountRank = app.model.DiscountRank
