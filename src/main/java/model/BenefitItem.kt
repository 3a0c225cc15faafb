package model

/** The same model as app.model.BenefitItem; the code names it from both packages. */
typealias BenefitItem = app.model.BenefitItem
