package com.elritix.data

import com.elritix.data.network.model.PaymentChannelsModel
import app.model.PaymentChannels
import kotlin.reflect.v_2

internal object PaymentChannelsMapper : (PaymentChannelsModel) -> PaymentChannels {
    /**
     * Each channel goes through v_2.l0, and the review flag passes through.
     */
    override fun invoke(model: PaymentChannelsModel): PaymentChannels = PaymentChannels(
        channels = model.channelList.map { v_2.l0(it) },
        isReview = model.isReview,
    )
}
