package model

/** The same model as app.model.VipDailyRewards; the code names it from both packages. */
typealias VipDailyRewards = app.model.VipDailyRewards
