/*
 * Maps a network MessageModel to a Message built from the code and desc that v_2.h0 returns.
 */
package com.elritix.data

import com.elritix.data.network.model.MessageModel
import kotlin.reflect.v_2
import model.Message

internal object BindAppIdMessageMapper : Function1<MessageModel, Message> {
    override fun invoke(message: MessageModel): Message = v_2.h0(message).let { Message(it.code, it.desc) }
}
