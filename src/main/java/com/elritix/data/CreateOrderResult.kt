package com.elritix.data

/** A created order: its id when it can be paid at once, else the challenge to pass first. */
data class CreateOrderResult(val verifyChallenge: String?, val orderId: String?)
