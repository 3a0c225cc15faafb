package com.android.billingclient.api

import app.util4.SharedHandler

/** A product of a details query: [a] its id, [b] its type ("inapp", "subs" or "play_pass_subs"). */
class n_2(builder: SharedHandler) {
    @JvmField
    val a: String = builder.first as String

    @JvmField
    val b: String = builder.second as String
}
