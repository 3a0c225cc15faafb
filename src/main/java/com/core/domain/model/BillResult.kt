package com.core.domain.model

import common.domain.data.model.RechargeInfo

/**
 * The server's answer to a completed purchase: code 200 is success, message the text to show;
 * purchaseToken is the store token to consume; info is what the recharge-success dialog shows.
 */
data class BillResult(
    val code: Int,
    val message: String,
    val orderId: String,
    val productId: String,
    val purchaseToken: String,
    val info: RechargeInfo
)
