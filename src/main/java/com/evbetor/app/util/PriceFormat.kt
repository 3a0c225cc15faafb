package com.evbetor.app.util

/** The amount in the currency's own format, for example $4.99 (see AppUtils.formatPrice). */
fun Float.formatPrice(currencyCode: String): String = AppUtils.formatPrice(this, currencyCode)
