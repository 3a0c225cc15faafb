/*
 * Builds language-scoped cache keys and decodes stored genre JSON with the cache client's Moshi
 * instance. It then either completes at once or requests the genre's tag groups. The save and
 * failure callbacks on the network path receive the emitter and the cached model.
 */
package com.elritix.data

import com.evbetor.app.ad.AdUtils
import com.elritix.data.cache.CacheClient
import com.elritix.data.network.ApiService
import com.elritix.data.network.model.NewGenreListModel
import com.elritix.data.network.model.NewGenreListModelJsonAdapter
import streams.ItemEmitter
import streams.ItemSubscribe
import streams.SingleStream
import java.util.concurrent.TimeUnit

/**
 * Emits the cached genre list first and reloads it from the network when the cache is older than a day.
 */
class NewGenreOnSubscribe(
    val repository: RecommendRepository,
    val genreId: Int
) : ItemSubscribe<NewGenreListModel> {
    override fun subscribe(emitter: ItemEmitter<NewGenreListModel>) {
        val cache = repository.store.cache
        val lang = cache.getString("system:lang")
        val keyBuilder = StringBuilder(lang).append(":newGenre:")
        // With lang en and genreId 5, the key is en:newGenre:5. The timestamp key below prepends
        // lang again, giving en:en:newGenre:5:time.
        val genreKey = keyBuilder.append(genreId).toString()
        val json = cache.getString(genreKey)
        // A null or blank cache entry yields no model, which later forces the network path.
        val model = if (json.isNullOrBlank()) null
        else NewGenreListModelJsonAdapter((cache.client as CacheClient).moshi()).fromJson(json) as NewGenreListModel?
        val localData = Pair(cache.getLong(lang + ":" + genreKey + ":time"), model)
        val cacheTime = localData.first
        val localModel = localData.second
        // Cached data is emitted before the freshness check, so a stale model still reaches the
        // subscriber ahead of any network result.
        if (localModel != null) {
            emitter.onNext(localModel)
        }
        // Data counts as fresh for 86,400,000 ms after the stored time; data stored one hour ago
        // completes here. Without a decoded model, the network is always used.
        if (TimeUnit.DAYS.toMillis(1L) + cacheTime >= System.currentTimeMillis() && localModel != null) {
            emitter.onComplete()
        } else {
            val request = (repository.store.network.client.api.value as ApiService).getTagGroupList(genreId)
            val scheduled = AdUtils.composeSingle(request, request) as SingleStream<*>
            val saveAction = newGenreSaver(repository, genreKey, lang, emitter)
            val saved = io.reactivex.internal.operators.single.e_2(scheduled, RxLambdaAdapter(11, saveAction), 1)
            val fallbackAction = newGenreFailure(localModel, emitter)
            io.reactivex.internal.operators.single.e_2(saved, RxLambdaAdapter(12, fallbackAction), 0).e()
        }
    }
}
