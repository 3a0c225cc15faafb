package com.core.domain.model

/** A premium (bonus coin) grant, under the name the payment premium list uses. */
typealias PremiumDetail = app.model.PremiumDetail
