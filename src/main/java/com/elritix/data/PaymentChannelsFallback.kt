package com.elritix.data

import com.elritix.data.network.model.PaymentChannelsModel
import app.reactive.Emitter

internal class PaymentChannelsFallback(
    private val model: PaymentChannelsModel?,
    private val refresh: Boolean,
    private val emitter: Emitter<PaymentChannelsModel>,
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        // Errors propagate only on refresh with no channels; otherwise the cached channels are
        // emitted, or an empty list with false when there are none.
        if (model?.channelList.isNullOrEmpty() && refresh) {
            emitter.onError(error)
        } else {
            emitter.onNext(
                model?.takeIf { !it.channelList.isNullOrEmpty() }
                    ?: PaymentChannelsModel(emptyList(), false)
            )
            emitter.onComplete()
        }
    }
}
