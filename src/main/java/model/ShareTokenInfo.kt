package model

/** The same model as app.model.ShareTokenInfo; the code names it from both packages. */
typealias ShareTokenInfo = app.model.ShareTokenInfo
