/*
 * An immutable key that pairs a SKU id with its type, and equality compares both.
 */
package app.payment

import group.deny.platform_api.payment.SkuType

data class SkuQuery (val skuId: String, val type: SkuType)
