/*
 * Passes a MessageModel unchanged to v_2.h0 and returns the resulting Message2.
 */
package com.elritix.data

import app.model.Message2
import com.elritix.data.network.model.MessageModel
import kotlin.reflect.v_2

object ExchangeCoinMapper : (MessageModel) -> Message2 {
    override fun invoke(it: MessageModel): Message2 {
        return v_2.h0(it)
    }
}
