package model

/** The same model as app.model.BadgeItem; the code names it from both packages. */
typealias BadgeItem = app.model.BadgeItem
