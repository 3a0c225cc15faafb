package model

/** The same model as app.model.BatchSubscribeInfo; the code names it from both packages. */
typealias BatchSubscribeInfo = app.model.BatchSubscribeInfo
