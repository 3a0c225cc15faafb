package app.billing

/**
 * A paid purchase (sku, token, order id) under the billing package's name.
 */
typealias PurchaseInfo = group.deny.platform_api.payment.model.PurchaseInfo
