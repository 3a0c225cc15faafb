/*
 * Pairs a consume action's status with the SKU id it concerns.
 */
package app.billing

import group.deny.platform_api.payment.model.ActionStatus

data class ConsumeResult(
    val status: ActionStatus,
    val skuId: String,
)
