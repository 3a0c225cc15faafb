package payment

/**
 * The store product kind under its short package name.
 */
typealias SkuType = group.deny.platform_api.payment.SkuType
