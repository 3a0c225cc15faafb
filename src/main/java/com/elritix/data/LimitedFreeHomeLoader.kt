/*
 * Returns a section's limited-free recommendations from the cache object at once and, once their
 * timestamp is past the repository TTL, starts a background fetch whose result is stored for later
 * calls.
 */
package com.elritix.data

import com.elritix.data.network.ApiProvider
import com.elritix.data.network.ApiService
import com.elritix.data.transform.CacheTransform
import com.elritix.data.transform.ExceptionTransform
import mapper.transform
import model.Recommend

internal class LimitedFreeHomeLoader(
    private val repository: StoreDataRepository,
    private val section: String
) : () -> Recommend {


    override fun invoke(): Recommend {
        val (timestamp, cache) = repository.dataSource.cache.d(section)

        // With a TTL of 500, data stamped at 1000 is refetched from 1501 on; a non-numeric section
        // makes toInt throw here.
        if (timestamp + repository.cacheTtlMillis < System.currentTimeMillis()) {
            (ApiProvider(repository.dataSource.remote.a).service() as ApiService)
                .getRecommendations("limited_free", section.toInt(), 6)
                .compose(ExceptionTransform.single())
                .doOnSuccess {
                    repository.dataSource.cache.n(System.currentTimeMillis(), section, it)
                    CacheTransform.evict("store_limited_free")
                }
                .subscribe()
        }

        // Runs before the fetch completes, so a stale call still returns the old data.
        return cache.transform()
    }
}
