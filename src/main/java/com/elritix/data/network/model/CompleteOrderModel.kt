package com.elritix.data.network.model

/** A verified store purchase: the order it credited, its state, and the token it was verified with. */
data class CompleteOrderModel(
    val id: String,
    val status: Int,
    val statusDesc: String,
    val purchaseToken: String?
)
