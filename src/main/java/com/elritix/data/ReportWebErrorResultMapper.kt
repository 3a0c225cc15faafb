package com.elritix.data

import com.elritix.data.network.model.MessageModel
import kotlin.reflect.v_2
import model.Message

/**
 * Shares the MessageModel.toDomain mapping with the other MessageModel result mappers.
 */
internal object ReportWebErrorResultMapper : (MessageModel) -> Message by MessageModel::toDomain
