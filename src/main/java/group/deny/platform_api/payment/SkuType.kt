package group.deny.platform_api.payment

/**
 * Kind of store product: consumed after each purchase, a one-time in-app item, or a subscription.
 */
enum class SkuType {
    CONSUMABLE,
    INAPP,
    SUBSCRIPTION,
}
