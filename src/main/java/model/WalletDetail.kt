package model

/** The same model as app.model.WalletDetail; the code names it from both packages. */
typealias WalletDetail = app.model.WalletDetail
