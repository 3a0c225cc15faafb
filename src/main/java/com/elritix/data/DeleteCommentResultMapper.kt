package com.elritix.data

import com.elritix.data.network.model.MessageModel
import kotlin.reflect.v_2
import model.Message

/**
 * Changing v_2::h0 also changes every other MessageModel result mapper here.
 */
internal object DeleteCommentResultMapper : (MessageModel) -> Message by MessageModel::toDomain
