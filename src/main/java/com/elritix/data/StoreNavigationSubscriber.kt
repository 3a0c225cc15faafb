/*
 * Serves cache-first store data in two modes, picked by which secondary constructor built the
 * object: mode 0 loads new-user recommendation lists, and mode 1 loads navigation lists for a
 * navigation id and an optional tag. Both modes read JSON and a save time from the user's cache
 * and emit a non-empty cached list. They then either complete the emitter if the cache is fresh or
 * start a network request whose fetch and success stages receive the emitter. The primary fields
 * are reused across modes, so what each one holds depends on the mode.
 */
package com.elritix.data

import android.text.format.DateUtils
import com.evbetor.app.ad.AdUtils
import com.elritix.data.cache.CacheClient
import com.elritix.data.network.model.StoreNavigationModel
import com.elritix.data.network.model.StoreRecommendModel
import com.elritix.data.transform.ExceptionTransform
import io.reactivex.internal.operators.single.e_2
import rd.JsonUtil

/**
 * source holds the mode (0 or 1), not data. requestType is the API request type in mode 0 but the
 * navigation id in mode 1, and request holds navType in mode 0 and subTag in mode 1.
 */
class StoreNavigationSubscriber private constructor(
    val source: Int,
    val repository: StoreDataRepository,
    val requestType: Int,
    val request: Any?,
    val refresh: Boolean
) : lf.h_2<Any> {

    /**
     * Mode 0; navType must be non-null by the time b runs, since it is cast to Int there.
     */
    constructor(
        navType: Int?,
        source: StoreDataRepository,
        forceRefresh: Boolean,
        requestType: Int
    ) : this(0, source, requestType, navType, forceRefresh)

    /**
     * Mode 1; navigationId goes into requestType and subTag into request.
     */
    constructor(
        source: StoreDataRepository,
        navigationId: Int,
        subTag: String?,
        forceRefresh: Boolean
    ) : this(1, source, navigationId, subTag, forceRefresh)

    /**
     * Malformed cached JSON makes fromJson throw out of this method before anything is emitted.
     */
    override fun b(emitter: io.reactivex.FlowableEmitter<Any>) {
        when (source) {
            0 -> {
                val type = request as Int
                val store = repository.store
                val cache = store.cache
                val userId = store.userId().toString()
                // Key example: type 2 and user 42 give "store_recommend_new_type2_42", with the
                // save time under "store_recommend_new_type_time2_42".
                val json = cache.getString("store_recommend_new_type${type}_$userId")
                val (cachedAt, cachedData) = if (json.isBlank()) {
                    Pair(0L, null)
                } else {
                    val moshi = (cache.cacheClient as CacheClient).moshi()
                    val listType = com.facebook.appevents.i_2.o(List::class.java, StoreRecommendModel::class.java)
                    val list = moshi
                        .adapter<List<StoreRecommendModel>>(listType, JsonUtil.EMPTY_ANNOTATIONS, null)
                        .fromJson(json)
                    Pair(cache.getLong("store_recommend_new_type_time${type}_$userId"), list)
                }
                if (cachedData != null && cachedData.isNotEmpty()) {
                    emitter.onNext(cachedData)
                }
                val maxAge =
                    if (refresh) repository.shortCacheMillis else repository.longCacheMillis
                // Fresh requires a save made today, within shortCacheMillis when refresh is set or
                // longCacheMillis otherwise, and a non-empty list. A blank cache has time 0, fails
                // isToday and always triggers the request.
                if (DateUtils.isToday(cachedAt) &&
                    cachedAt + maxAge >= System.currentTimeMillis() &&
                    cachedData != null &&
                    cachedData.isNotEmpty()
                ) {
                    emitter.onComplete()
                } else {
                    // Both the type and requestType are sent with the new-user recommendation
                    // request.
                    val response = repository.store.network.apiHolder.apiService.value
                        .getNewUserStoreRecommendations(type, requestType)
                    val transformer = ExceptionTransform.singleTransformer
                    val transformed =
                        AdUtils.composeSingle(response, response) as io.reactivex.Single<List<StoreRecommendModel>>
                    val fetched = e_2(
                        transformed,
                        StoreNavigationSubscriberMapper
                            .createRecommendationsFetchMapper(repository, type, emitter),
                        1
                    )
                    val handled = e_2(
                        fetched,
                        StoreNavigationSubscriberMapper
                            .createRecommendationsSuccessMapper(cachedData, refresh, emitter),
                        0
                    )
                    val completable = io.reactivex.Completable.fromSingle(handled)
                    // onErrorComplete swallows errors and the Disposable is dropped; this branch
                    // leaves any further emitting or completing to the two stages.
                    completable.onErrorComplete().subscribe()
                }
            }
            else -> {
                val navigationId = requestType
                val store = repository.store
                val cache = store.cache
                val userId = store.userId().toString()
                val tag = request as String?
                val noTag = ""
                // Key example: id 5, tag "hot" and user 42 give "store_navigation5_hot_42"; a null
                // tag drops that segment, giving "store_navigation5_42". An empty tag still adds
                // the underscore, giving "store_navigation5__42".
                val json = cache.getString(
                    "store_navigation" + navigationId + (if (tag == null) "" else "_$tag") + "_" + userId
                )
                val (cachedAt, cachedData) = if (json.isBlank()) {
                    Pair(0L, null)
                } else {
                    val moshi = (cache.cacheClient as CacheClient).moshi()
                    val listType = com.facebook.appevents.i_2.o(List::class.java, StoreNavigationModel::class.java)
                    val list = moshi
                        .adapter<List<StoreNavigationModel>>(listType, JsonUtil.EMPTY_ANNOTATIONS, null)
                        .fromJson(json)
                    // The time key uses the same pattern with the prefix "store_navigation_time",
                    // so data and time pair up for the same id, tag and user.
                    Pair(
                        cache.getLong(
                            "store_navigation_time" + navigationId + (if (tag != null) "_$tag" else noTag) +
                                "_" + userId
                        ),
                        list
                    )
                }
                if (cachedData != null && cachedData.isNotEmpty()) {
                    emitter.onNext(cachedData)
                }
                val maxAge =
                    if (refresh) repository.shortCacheMillis else repository.longCacheMillis
                // A fresh cache completes even when its list is empty.
                if (DateUtils.isToday(cachedAt) &&
                    cachedAt + maxAge >= System.currentTimeMillis() &&
                    cachedData != null
                ) {
                    // The onNext above skipped the empty list, so it is emitted here to give
                    // subscribers one value before completion.
                    if (cachedData.isEmpty()) {
                        emitter.onNext(emptyList<StoreNavigationModel>())
                    }
                    emitter.onComplete()
                } else {
                    // The tag is not part of the request; it reaches only the fetch stage,
                    // together with the navigation id and the emitter.
                    val response = repository.store.network.apiHolder.apiService.value
                        .getStoreNavigation(navigationId)
                    val transformer = ExceptionTransform.singleTransformer
                    val transformed =
                        AdUtils.composeSingle(response, response) as io.reactivex.Single<List<StoreNavigationModel>>
                    val fetched = e_2(
                        transformed,
                        StoreNavigationSubscriberMapper
                            .createNavigationFetchMapper(repository, navigationId, tag, emitter),
                        1
                    )
                    val handled = e_2(
                        fetched,
                        StoreNavigationSubscriberMapper
                            .createNavigationSuccessMapper(cachedData, refresh, emitter),
                        0
                    )
                    val completable = io.reactivex.Completable.fromSingle(handled)
                    completable.onErrorComplete().subscribe()
                }
            }
        }
    }
}
