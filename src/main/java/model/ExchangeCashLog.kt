package model

/** The same model as app.model.ExchangeCashLog; the code names it from both packages. */
typealias ExchangeCashLog = app.model.ExchangeCashLog
