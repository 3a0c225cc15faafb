/*
 * Holds the data needed to complete one store purchase with the server; orderId may be null.
 */
package com.evbetor.app.ui.payment.billing

data class CompleteOrder(
    val packageName: String,
    val sku: String,
    val purchaseToken: String,
    val orderId: String?,
    val channel: String
) {

}
