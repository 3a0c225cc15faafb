package model

/** The same model as app.model.PaymentChannel; the code names it from both packages. */
typealias PaymentChannel = app.model.PaymentChannel
