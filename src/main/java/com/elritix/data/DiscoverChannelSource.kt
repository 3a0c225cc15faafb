/*
 * Feeds a discover channel list into an emitter, taking it from the cache first and from the
 * network when the cache is stale. The list JSON and its save time are read under keys built from
 * the section id and the value of HeaderValues.f. The save time decides whether the stream
 * completes at once. Otherwise getDiscoverChannels is called, and its handlers, which receive the
 * emitter, take over emitting. The resulting Single is subscribed as a Completable whose errors
 * turn into completion.
 */
package com.elritix.data

import android.text.format.DateUtils
import com.evbetor.app.ad.SingleTransforms
import com.elritix.data.cache.CacheClient
import com.elritix.data.network.ApiService
import com.elritix.data.network.model.DiscoverChannelListModel
import com.elritix.data.network.model.DiscoverChannelListModelJsonAdapter
import com.elritix.data.transform.ExceptionTransform
import rxcore.RxEmitter
import rxcore.RxSingle
import rxcore.RxSubscribe

class DiscoverChannelSource(
    private val repository: StoreDataRepository,
    private val forceRefresh: Boolean
) : RxSubscribe<DiscoverChannelListModel> {

    override fun subscribe(emitter: RxEmitter<DiscoverChannelListModel>) {
        val p = repository.store.cache.sectionId()
        val language = com.google.android.play.core.appupdate.HeaderValues.f
        val store = repository.store
        val cache = store.cache
        val json = cache.readString("discover_channel_list_" + p + "_" + language)
        val pair: Pair<Long, DiscoverChannelListModel?>
        if (json.isNullOrBlank()) {
            // Blank or missing JSON gives time 0, which DateUtils.isToday rejects, so the network
            // is then always asked.
            pair = Pair(0L, null)
        } else {
            val cached = DiscoverChannelListModelJsonAdapter((cache.target as CacheClient).moshi())
                .fromJson(json) as DiscoverChannelListModel?
            pair = Pair(cache.readLong("discover_channel_time_" + p + "_" + language), cached)
        }
        val (longValue, model) = pair
        val refresh = forceRefresh
        // Cached data is shown first unless a refresh was requested.
        if (model != null && !refresh) {
            emitter.onNext(model)
        }
        // A refresh uses the shorter window. For example, with a 60,000 ms window, a list saved
        // today at time t completes the stream only while now is at most t + 60,000.
        val expire = if (refresh) repository.shortCacheMillis else repository.longCacheMillis
        if (DateUtils.isToday(longValue) && longValue + expire >= System.currentTimeMillis() && model != null) {
            emitter.onComplete()
        } else {
            val request: RxSingle<DiscoverChannelListModel> =
                (store.network.client.api.value as ApiService).getDiscoverChannels(p)
            val exceptionTransform = ExceptionTransform.instance
            val transformed = SingleTransforms.compose(request, request) as RxSingle<*>
            // The success handler gets the section id and language used in the cache keys above.
            // The failure handler gets the cached model and refresh flag.
            val onSuccess = channelListFetch(repository, p, language, emitter)
            val successFunction = RxTaggedFunction(11, onSuccess)
            val saved = io.reactivex.internal.operators.single.e_2(transformed, successFunction, 1)
            val onError = channelListFailure(model, refresh, emitter)
            val errorFunction = RxTaggedFunction(13, onError)
            val handled = io.reactivex.internal.operators.single.e_2(saved, errorFunction, 0)
            val completable = io.reactivex.Completable.fromSingle(handled)
            completable.onErrorComplete().subscribe()
        }
    }
}
