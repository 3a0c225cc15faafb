/*
 * Caches freshly fetched payment channels per user and mark, storing a fetch timestamp and the
 * model as JSON, then emits the model once and completes the emitter.
 */
package com.elritix.data

import com.elritix.data.cache.CacheClient
import com.elritix.data.network.model.PaymentChannelsModel
import com.elritix.data.network.model.PaymentChannelsModelJsonAdapter
import app.reactive.Emitter

internal class PaymentChannelsCacheWriter(
    private val repository: PurchaseDataRepository,
    private val mark: String,
    private val emitter: Emitter<PaymentChannelsModel>,
) : (PaymentChannelsModel) -> Unit {
    override fun invoke(model: PaymentChannelsModel) {
        val cache = repository.store.keyValueCache
        val now = System.currentTimeMillis()
        val uid = repository.store.userId().toString()
        // Key example: user 42 and mark vip give payment_channel_time_42_vip.
        cache.putCacheLong(now, "payment_channel_time_" + uid + "_" + mark)
        val payloadJson = PaymentChannelsModelJsonAdapter((cache.target as CacheClient).getSerializer()).toJson(model)
        cache.putCacheString("payment_channel_" + uid + "_" + mark, payloadJson)
        // Emission follows both writes, so subscribers see the cache already updated.
        emitter.onNext(model)
        emitter.onComplete()
    }
}
