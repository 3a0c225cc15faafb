/*
 * Serves a cache-first stream for three kinds of store data, chosen by cacheType: recommendation
 * lists (0), banner lists (1) and, for any other value, payment channels. Each branch reads JSON
 * and a save time from the user's cache under keys built from the type or channel and the user id.
 * It emits any usable cached value, then either completes the emitter when the cache is fresh or
 * starts a network request whose stages receive the emitter. The roles of source and repository
 * swap by branch: in 0 and 1 source is the Int type and repository the StoreDataRepository, while
 * in the last branch source is the PurchaseDataRepository and repository the channel String.
 */
package com.elritix.data

import android.text.format.DateUtils
import com.evbetor.app.ad.AdUtils
import com.elritix.data.cache.CacheClient
import com.elritix.data.network.model.BannerModel
import com.elritix.data.network.model.PaymentChannelsModel
import com.elritix.data.network.model.PaymentChannelsModelJsonAdapter
import com.elritix.data.network.model.StoreRecommendModel
import com.elritix.data.transform.ExceptionTransform
import io.reactivex.internal.operators.single.e_2
import rd.JsonUtil

/**
 * refresh picks the shorter cache window in branches 0 and 1, but in the payment branch it forces
 * a network request instead.
 */
class CachedStoreSubscriber(
    val source: Any,
    val cacheType: Int,
    val repository: Any,
    val refresh: Boolean
) : lf.h_2<Any> {

    /**
     * All cache reading and parsing happens on the calling thread, and malformed cached JSON makes
     * fromJson throw out of this method before anything is emitted.
     */
    override fun b(emitter: io.reactivex.FlowableEmitter<Any>) {
        when (cacheType) {
            0 -> {
                val repo = repository as StoreDataRepository
                val type = source as Int

                val store = repo.store
                val cache = store.cache
                val userId = store.userId().toString()
                // Key example: type 3 and user id 42 give "store_recommend3_42", and the save time
                // is then read from "store_recommend_time3_42".
                val json = cache.getString("store_recommend${type}_$userId")
                // A blank string means nothing was cached; the time 0 then fails the isToday check
                // below, so a network request always follows.
                val (cachedAt, cachedData) = if (json.isBlank()) {
                    Pair(0L, null)
                } else {
                    val moshi = (cache.cacheClient as CacheClient).moshi()
                    val listType = com.facebook.appevents.i_2.o(List::class.java, StoreRecommendModel::class.java)
                    val list = moshi
                        .adapter<List<StoreRecommendModel>>(listType, JsonUtil.EMPTY_ANNOTATIONS, null)
                        .fromJson(json)
                    Pair(cache.getLong("store_recommend_time${type}_$userId"), list)
                }
                // Cached data is emitted first; the network is only asked when the cache is stale or empty.
                if (cachedData != null && cachedData.isNotEmpty()) {
                    // An empty list is not emitted here, so subscribers see cached data only when
                    // it has entries.
                    emitter.onNext(cachedData)
                }
                // refresh narrows the allowed age to shortCacheMillis; otherwise longCacheMillis
                // applies.
                val cacheDurationMillis =
                    if (refresh) repo.shortCacheMillis else repo.longCacheMillis
                // Fresh means saved today and within the window: saved at 10:00 with a 600000 ms
                // window it stays fresh until 10:10, and after midnight it is stale even inside
                // the window. A null or empty list never counts as fresh here, so it is always
                // refetched.
                if (DateUtils.isToday(cachedAt) &&
                    cachedAt + cacheDurationMillis >= System.currentTimeMillis() &&
                    cachedData != null &&
                    cachedData.isNotEmpty()
                ) {
                    emitter.onComplete()
                } else {
                    val request = repo.store.network.apiHolder.apiService.value
                        .getStoreRecommendations(type)
                    val transformer = ExceptionTransform.singleTransformer
                    val transformed =
                        AdUtils.composeSingle(request, request) as io.reactivex.Single<List<StoreRecommendModel>>
                    // The stage from getStoreRecommendFetch gets repo, type and emitter, and the
                    // one from getStoreRecommendSuccess gets the cached list and refresh flag.
                    // This branch itself neither completes nor fails the emitter; it only passes
                    // it to those stages.
                    val fetched = e_2(transformed, getStoreRecommendFetch(repo, type, emitter), 1)
                    val handled = e_2(fetched, getStoreRecommendSuccess(cachedData, refresh, emitter), 0)
                    val completable = io.reactivex.Completable.fromSingle(handled)
                    // onErrorComplete swallows any error from the chain, and the Disposable
                    // returned by subscribe() is not kept, so the request cannot be cancelled from
                    // here.
                    completable.onErrorComplete().subscribe()
                }
            }
            1 -> {
                val repo = repository as StoreDataRepository
                val type = source as Int

                val store = repo.store
                val cache = store.cache
                val userId = store.userId().toString()
                // Key example: type 3 and user 42 give "store_banner3_42", with the save time
                // under "store_banner_time3_42".
                val json = cache.getString("store_banner${type}_$userId")
                val (cachedAt, cachedData) = if (json.isBlank()) {
                    Pair(0L, null)
                } else {
                    val moshi = (cache.cacheClient as CacheClient).moshi()
                    val listType = com.facebook.appevents.i_2.o(List::class.java, BannerModel::class.java)
                    val list = moshi
                        .adapter<List<BannerModel>>(listType, JsonUtil.EMPTY_ANNOTATIONS, null)
                        .fromJson(json)
                    Pair(cache.getLong("store_banner_time${type}_$userId"), list)
                }
                if (cachedData != null && cachedData.isNotEmpty()) {
                    emitter.onNext(cachedData)
                }
                val maxAge =
                    if (refresh) repo.shortCacheMillis else repo.longCacheMillis
                // Unlike branch 0, a fresh cache counts even when the list is empty.
                if (DateUtils.isToday(cachedAt) &&
                    cachedAt + maxAge >= System.currentTimeMillis() &&
                    cachedData != null
                ) {
                    // The onNext above skipped the empty list, so it is emitted here to give
                    // subscribers one value before completion.
                    if (cachedData.isEmpty()) {
                        emitter.onNext(emptyList<BannerModel>())
                    }
                    emitter.onComplete()
                } else {
                    val request = repo.store.network.apiHolder.apiService.value
                        .getBanners(type)
                    val transformer = ExceptionTransform.singleTransformer
                    val transformed =
                        AdUtils.composeSingle(request, request) as io.reactivex.Single<List<BannerModel>>
                    // Same stage wiring as branch 0, with the banner request and banner stages.
                    val fetched = e_2(transformed, getStoreBannerFetch(repo, type, emitter), 1)
                    val handled = e_2(fetched, getStoreBannerSuccess(cachedData, refresh, emitter), 0)
                    val completable = io.reactivex.Completable.fromSingle(handled)
                    completable.onErrorComplete().subscribe()
                }
            }
            else -> {
                val repo = source as PurchaseDataRepository
                val channel = repository as String

                val store = repo.store
                val cache = store.cache
                val userId = store.userId().toString()
                // Key example: user 42 and channel "card" give "payment_channel_42_card", with the
                // save time under "payment_channel_time_42_card".
                val json = cache.getString("payment_channel_" + userId + "_" + channel)
                val (cachedAt, cachedData) = if (json.isBlank()) {
                    Pair(0L, null)
                } else {
                    val cachedTime = cache.getLong("payment_channel_time_" + userId + "_" + channel)
                    val model = PaymentChannelsModelJsonAdapter((cache.cacheClient as CacheClient).moshi())
                        .fromJson(json)
                    // A null parse result is replaced by a default PaymentChannelsModel, so
                    // cachedData is null only when no JSON was stored.
                    Pair(cachedTime, model ?: PaymentChannelsModel())
                }
                if (cachedData != null) {
                    val channels = cachedData.channelList
                    // The model is emitted only when its channelList exists and has entries.
                    if (channels != null && channels.isNotEmpty()) {
                        emitter.onNext(cachedData)
                    }
                }
                // The window here is the repository's single cacheDurationMillis, and refresh
                // skips the cache outright. A stored model with no channels still counts as fresh,
                // so it completes without emitting anything.
                if (DateUtils.isToday(cachedAt) &&
                    cachedAt + repo.cacheDurationMillis >= System.currentTimeMillis() &&
                    cachedData != null &&
                    !refresh
                ) {
                    emitter.onComplete()
                } else {
                    val request = repo.store.network.apiHolder.apiService.value
                        .getPaymentChannels()
                    val transformer = ExceptionTransform.singleTransformer
                    val transformed =
                        AdUtils.composeSingle(request, request) as io.reactivex.Single<PaymentChannelsModel>
                    // The channel string goes to the fetch stage even though the request itself
                    // takes no channel.
                    val fetched = e_2(transformed, getPaymentChannelsFetch(repo, channel, emitter), 1)
                    val handled = e_2(fetched, getPaymentChannelsSuccess(cachedData, refresh, emitter), 0)
                    val completable = io.reactivex.Completable.fromSingle(handled)
                    completable.onErrorComplete().subscribe()
                }
            }
        }
    }
}
