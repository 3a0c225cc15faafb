package com.elritix.data

/** The state of an order after its purchase was verified. */
data class CompleteOrder(val id: String, val status: Int, val statusDesc: String)
