package model

/** The same model as app.model.AdsConfig; the code names it from both packages. */
typealias AdsConfig = app.model.AdsConfig
