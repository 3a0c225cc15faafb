/*
 * Serves one ranking tab list as a Flowable source. It emits the list cached under the current
 * language, then requests the tab from the network, saves and emits the fresh list, and completes.
 * A network failure reaches the subscriber as an error only when the cached list had no tabs;
 * otherwise the stream just completes with the cached list as its last value.
 */
package com.elritix.data

import com.evbetor.app.ad.RxTransforms
import com.elritix.data.cache.CacheClient
import com.elritix.data.network.ApiService
import com.elritix.data.network.model.RankingTabListModel
import com.elritix.data.network.model.RankingTabListModelJsonAdapter

class RankingTabWithCache(
    val tabId: Int?,
    val repository: RankDataRepository
) : lf.h_2<RankingTabListModel> {

    override fun b(emitter: io.reactivex.FlowableEmitter<RankingTabListModel>) {
        // tabId must be non-null; a null tabId throws NullPointerException before anything is
        // emitted.
        val rankTabId = tabId!!
        val cache = repository.store.cache
        val lang = cache.getString("system:lang")
        // For language "en" and tab 5 the key is "en:rank_tab:5". A blank stored string yields an
        // empty model and a time of 0.
        val key = lang + ":rank_tab:" + rankTabId
        val json = cache.getString(key)
        val pair = if (json.isBlank()) {
            Pair(0L, RankingTabListModel())
        } else {
            val time = cache.getLong("$lang:$key:time")
            val model = RankingTabListModelJsonAdapter((cache.client as CacheClient).moshi()).b(json)
            Pair(time, model ?: RankingTabListModel())
        }
        val (_, cachedList) = pair
        // Emit the cached tabs first, then refresh them from the network.
        if (cachedList.tabs.isNotEmpty()) {
            emitter.onNext(cachedList)
        }

        val response: io.reactivex.Single<RankingTabListModel> =
            (repository.store.network.client.apiService.value as ApiService).getRankingTabs(rankTabId)
        val checked = RxTransforms.handleSingleErrors(response, response) as io.reactivex.Single<*>
        val saved = io.reactivex.internal.operators.single.e_2(
            checked,
            RankRxFunctionAdapter(0) { list: RankingTabListModel ->
                repository.store.cache.saveRankingTab(rankTabId, list)
                emitter.onNext(list)
                emitter.onComplete()
            },
            1
        )
        val failed = io.reactivex.internal.operators.single.e_2(
            saved,
            RankRxFunctionAdapter(1) { error: Throwable ->
                if (cachedList.tabs.isEmpty()) {
                    emitter.onError(error)
                } else {
                    emitter.onComplete()
                }
            },
            0
        )
        val completable = io.reactivex.Completable.fromSingle(failed)
        completable.onErrorComplete().subscribe()
    }
}
