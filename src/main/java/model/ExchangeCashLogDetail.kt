package model

/** The same model as app.model.ExchangeCashLogDetail; the code names it from both packages. */
typealias ExchangeCashLogDetail = app.model.ExchangeCashLogDetail
