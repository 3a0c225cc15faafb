package com.elritix.data

import com.elritix.data.network.model.PaymentChannelsPayListModel
import app.model.PaymentChannelsPayList
import kotlin.reflect.v_2

internal object PaymentChannelsPayListMapper : (PaymentChannelsPayListModel) -> PaymentChannelsPayList {
    /**
     * Channels go through v_2.l0, products through v_2.o0; the prize count and review flag pass through.
     */
    override fun invoke(model: PaymentChannelsPayListModel): PaymentChannelsPayList = PaymentChannelsPayList(
        channels = model.channels.map { v_2.l0(it) },
        products = model.products.map { v_2.o0(it) },
        userPrizeNumber = model.userPrizeNumber,
        isReview = model.isReview,
    )
}
