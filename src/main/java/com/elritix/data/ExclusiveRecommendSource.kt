/*
 * Feeds exclusive recommendations for one recommend id into an emitter, taking them from the cache
 * first and fetching when stale. The channel position falls back to the cached section id when
 * null. The cache keys also include the system:lang value and the user id, so each user and
 * language keeps a separate copy. An empty cached list counts as missing. A fetch goes through
 * getExclusiveRecommend with handlers that receive the emitter, and is subscribed as a Completable
 * that completes on error.
 */
package com.elritix.data

import android.text.format.DateUtils
import com.evbetor.app.ad.SingleTransforms
import com.elritix.data.cache.CacheClient
import com.elritix.data.network.ApiService
import com.elritix.data.network.model.StoreRecommendModel
import com.elritix.data.network.model.SubRecommendModel
import com.elritix.data.transform.ExceptionTransform
import rxcore.RxEmitter
import rxcore.RxSingle
import rxcore.RxSubscribe

class ExclusiveRecommendSource(
    private val channelPosition: Int?,
    private val repository: StoreDataRepository,
    private val recommendId: String,
    private val forceRefresh: Boolean
) : RxSubscribe<List<StoreRecommendModel>> {

    override fun subscribe(emitter: RxEmitter<List<StoreRecommendModel>>) {
        val intValue = channelPosition ?: repository.store.cache.sectionId()
        val store = repository.store
        val cache = store.cache
        val userId = store.userId().toString()
        val lang = cache.readString("system:lang")
        // For example, lang en, position 2, recommendId 7 and user 5 give the key
        // en:exclusive_recommend_2_7_5.
        val json = cache.readString(lang + ":exclusive_recommend_" + intValue + "_" + recommendId + "_" + userId)
        val pair: Pair<Long, List<StoreRecommendModel>?>
        if (json.isNullOrBlank()) {
            pair = Pair(0L, null)
        } else {
            val moshi = (cache.target as CacheClient).moshi()
            val type = com.facebook.appevents.i_2.o(List::class.java, StoreRecommendModel::class.java)
            @Suppress("UNCHECKED_CAST")
            val list = moshi.adapter<Any>(type, com.squareup.moshi.internal.Util.NO_ANNOTATIONS, null).fromJson(json) as List<StoreRecommendModel>?
            pair = Pair(cache.readLong(lang + ":exclusive_recommend_time" + intValue + "_" + recommendId + "_" + userId), list)
        }
        val (longValue, list) = pair
        val refresh = forceRefresh
        // Cached data is shown first unless a refresh was requested.
        if (list != null && !list.isEmpty() && !refresh) {
            emitter.onNext(list)
        }
        val expire = if (refresh) repository.shortCacheMillis else repository.longCacheMillis
        // The stream completes early only when the saved time is today, lies within the window
        // chosen by forceRefresh, and the list has items. An empty list always leads to a fetch.
        if (DateUtils.isToday(longValue) && longValue + expire >= System.currentTimeMillis() && list != null
            && !list.isEmpty()
        ) {
            emitter.onComplete()
        } else {
            val currentStore = repository.store
            val network = currentStore.network
            // When channelPosition is null this is resolved again from the store's cache, so it
            // matches intValue unless the section id changed in between.
            val position = channelPosition ?: currentStore.cache.sectionId()
            val request: RxSingle<SubRecommendModel> =
                (network.client.api.value as ApiService).getExclusiveRecommend(recommendId, position)
            val exceptionTransform = ExceptionTransform.instance
            val transformed = SingleTransforms.compose(request, request) as RxSingle<*>
            // The success handler receives intValue and recommendId, the same key parts read
            // above. The failure handler receives the cached list and the refresh flag.
            val onSuccess = exclusiveRecommendFetch(repository, intValue, recommendId, emitter)
            val successFunction = RxTaggedFunction(18, onSuccess)
            val saved = io.reactivex.internal.operators.single.e_2(transformed, successFunction, 1)
            val onError = exclusiveRecommendFailure(list, refresh, emitter)
            val errorFunction = RxTaggedFunction(19, onError)
            val handled = io.reactivex.internal.operators.single.e_2(saved, errorFunction, 0)
            val completable = io.reactivex.Completable.fromSingle(handled)
            completable.onErrorComplete().subscribe()
        }
    }
}
