/*
 * Purchase attempt outcome: status, SKU id, and optional purchase details, error message and code.
 */
package app.billing

import group.deny.platform_api.payment.model.ActionStatus

data class PurchaseResult(
    val status: ActionStatus,
    val skuId: String,
    val purchaseInfo: PurchaseInfo? = null,
    val errorMsg: String? = null,
    val errorCode: String? = null
)
