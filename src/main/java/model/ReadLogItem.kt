package model

/** The same model as app.model.ReadLogItem; the code names it from both packages. */
typealias ReadLogItem = app.model.ReadLogItem
