/*
 * The cache writes run before the emitter calls, so the stored JSON and the timestamp already
 * exist when subscribers receive onNext and then onComplete.
 */
package com.elritix.data

import com.elritix.data.cache.CacheClient
import com.elritix.data.network.model.RankingTabListModel
import com.elritix.data.network.model.RankingTabListModelJsonAdapter

// Caches the tabs per language and section together with the save time, then emits them.
internal class RankDataRepositoryListRankingTabWithCache11(val repository: RankDataRepository, val sect: Int, val emitter: io.reactivex.FlowableEmitter<RankingTabListModel>) : (RankingTabListModel?) -> Unit {
    override fun invoke(it: RankingTabListModel?) {
        val cache = repository.store.cache
        // A null model throws a NullPointerException here, before anything is cached or emitted.
        val model = it!!
        val lang = cache.getCacheString("system:lang")
        val key = lang + ":rank_tab:" + sect
        cache.putCacheString(key, RankingTabListModelJsonAdapter((cache.cacheClient as CacheClient).getSerializer()).toJson(model))
        // Because key already starts with lang, the language appears twice: with lang "en" and
        // sect 3 the key is "en:rank_tab:3" and the time key is "en:en:rank_tab:3:time".
        val timeKey = "$lang:$key:time"
        cache.putCacheLong(System.currentTimeMillis(), timeKey)

        emitter.onNext(model)
        emitter.onComplete()
    }
}
