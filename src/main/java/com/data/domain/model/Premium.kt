package com.data.domain.model

/** A premium (bonus coin) grant, under the name the payment premium list uses. */
typealias Premium = app.model.PremiumDetail
