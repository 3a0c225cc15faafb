package com.core.domain.model

/** The same model as app.model.PaymentResult; the code names it from both packages. */
typealias PaymentResult = app.model.PaymentResult
