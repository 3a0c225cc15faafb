package com.evbetor.app.ui

/**
 * One store purchase sent to the server to repair (restore) its order: the purchase token, the
 * payment channel, the signature (twice, as sign and signature), the purchase JSON, order id and
 * package name.
 */
data class BillQueryBody(
    val purchaseToken: String,
    val channel: String,
    val sign: String,
    val signature: String,
    val originalJson: String,
    val orderId: String?,
    val packageName: String
)
