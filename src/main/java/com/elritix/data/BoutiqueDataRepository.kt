/*
 * Implements BoutiqueRepository by loading store item lists from store.remote.a.cdn and mapping
 * each model to StoreItem. getSelected2 and getYLBoutiqueList2 are direct requests with error
 * resolution. getBoutique wraps its work in CacheTransform.cached under the fixed key
 * store_select. It decodes per-section JSON from cache.g with the Moshi instance from
 * cache.b.moshi(). When that copy is missing, not from today or past its TTL, it starts a
 * background fetch and passes a non-empty result to cache.j and cache.k before invalidating the
 * key.
 */
package com.elritix.data

import android.text.format.DateUtils
import com.squareup.moshi.Types
import com.elritix.data.network.model.SelectedRecommendModel
import com.elritix.data.transform.CacheTransform
import com.elritix.data.transform.ExceptionTransform
import domain.StoreItem
import io.reactivex.Observable
import repository.BoutiqueRepository
import java.util.concurrent.TimeUnit

class BoutiqueDataRepository(private val store: DataStore) : BoutiqueRepository {

    override fun getSelected2(offset: Int): Observable<List<StoreItem>> {
        // The section comes from store.cache.getSection() rather than a parameter, and the last
        // argument is 15 rather than the 10 used by the other requests.
        return store.remote.a.cdn.getSelected(store.cache.getSection(), offset, 15)
            .compose(ExceptionTransform.SingleErrorResolver())
            .map { it -> it.map { it.toDomain() } }
            .toObservable()
    }

    override fun getBoutique(isMore: Boolean, offset: Int, section: String): Observable<List<StoreItem>> =
        CacheTransform.cached("store_select") {
            val cache = store.cache
            val json = cache.g("store_select$section", "")
            // Blank JSON gives time 0 and null models; both force a fetch below, because
            // DateUtils.isToday(0) is false.
            val data = if (json.isBlank()) {
                Pair(0L, null)
            } else {
                val models = cache.b.moshi()
                    .adapter<List<SelectedRecommendModel>>(
                        Types.newParameterizedType(List::class.java, SelectedRecommendModel::class.java)
                    )
                    .fromJson(json)
                Pair(cache.e("store_select_time$section", 0L), models)
            }
            val isToday = DateUtils.isToday(data.first)
            val expired = if (isMore) moreTtlMillis else ttlMillis
            // The copy counts only if it was saved today and within the TTL. With isMore, a copy
            // saved at 10:00:00 is used at 10:00:20 but refetched at 10:00:40; a copy from 23:50
            // yesterday fails after midnight.
            val hasCachedWithin = isToday && data.first + expired >= System.currentTimeMillis()
            if (!hasCachedWithin || data.second == null) {
                // The fetch uses the caller's offset, and the stored models are returned without
                // waiting for it.
                store.remote.a.cdn.getYLSelected(section, offset, 10)
                    .doOnSuccess {
                        // Empty responses are not stored, so the previous JSON and time stay in
                        // place.
                        if (it.isNotEmpty()) {
                            val currentTimeMillis = System.currentTimeMillis()
                            val modelJson = cache.b.moshi()
                                .adapter<List<SelectedRecommendModel>>(
                                    Types.newParameterizedType(List::class.java, SelectedRecommendModel::class.java)
                                )
                                .toJson(it)
                            cache.j("store_select_time$section", currentTimeMillis)
                            cache.k("store_select$section", modelJson)
                            CacheTransform.invalidate("store_select")
                        }
                    }
                    .subscribe()
            }
            data.second?.map { it.toDomain() }
        }.toObservable()

    override fun getYLBoutiqueList2(offset: Int, section: String): Observable<List<StoreItem>> {
        return store.remote.a.cdn.getYLSelected(section, offset, 10)
            .compose(ExceptionTransform.SingleErrorResolver())
            .map { it -> it.map { it.toDomain() } }
            .toObservable()
    }

    /**
     * 30 minutes is 1,800,000 ms, applied when isMore is false; moreTtlMillis below is 30,000 ms.
     */
    private val ttlMillis = TimeUnit.MINUTES.toMillis(30L)

    private val moreTtlMillis = TimeUnit.SECONDS.toMillis(30L)
}
