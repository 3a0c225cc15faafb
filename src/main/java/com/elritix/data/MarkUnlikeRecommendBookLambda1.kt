/*
 * Turns the server's message model into a message object by passing it to v_2.h0.
 */
package com.elritix.data

import com.elritix.data.network.model.MessageModel
import app.model.Message2

internal object MarkUnlikeRecommendBookLambda1 :Function1<MessageModel, Message2> {
    override fun invoke(it: MessageModel): Message2 {
        return kotlin.reflect.v_2.h0(it);
    }
}
