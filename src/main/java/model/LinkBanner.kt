package model

/** The same model as app.model.LinkBanner; the code names it from both packages. */
typealias LinkBanner = app.model.LinkBanner
