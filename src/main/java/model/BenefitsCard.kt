package model

/** The same model as app.model.BenefitsCard; the code names it from both packages. */
typealias BenefitsCard = app.model.BenefitsCard
