/*
 * Supplies the ads configuration from the key-value cache and refreshes it over the network in the
 * background when it is stale. Each call parses the JSON stored under config.ads and its save time
 * under config.ads:time. It returns a config built from that data right away. A fetched result
 * only rewrites the cache and invalidates the given key, so new values appear on a later call.
 */
package com.elritix.data

import com.elritix.data.cache.CacheClient
import com.elritix.data.network.model.AdsConfigModel
import com.elritix.data.network.model.AdsConfigModelJsonAdapter
import com.elritix.data.transform.RxStore
import model.AdConfigItem
import model.AdsConfig

internal class AdsConfigLoader(
    private val repository: SystemDataRepository,
    private val key: String
) : () -> AdsConfig {
    override fun invoke(): AdsConfig {
        val cacheJson = repository.store.keyValueCache.getCacheString("config.ads")
        // A missing or blank entry yields time 0 and a default model, so the age check below
        // always passes and a fetch starts.
        val (cacheTime, data) = if (cacheJson.isNullOrBlank()) {
            0L to AdsConfigModel()
        } else {
            val updateTime =
                repository.store.keyValueCache.getCacheLong("config.ads:time")
            val adapter =
                AdsConfigModelJsonAdapter((repository.store.keyValueCache.cacheClient as CacheClient).getSerializer())
            val config = adapter.fromJson(cacheJson) ?: AdsConfigModel()
            updateTime to config
        }
        // Refresh in the background when the cached config is older than 30 minutes or was never loaded
        if (cacheTime + 1800000 < System.currentTimeMillis() || data.updateTime == 0) {

            repository.store.network.client.apiService.value.getAdsConfig()
                .doAfterSuccess {
                    val adapter =
                        AdsConfigModelJsonAdapter((repository.store.keyValueCache.cacheClient as CacheClient).getSerializer())
                    val value = adapter.toJson(it)
                    repository.store.keyValueCache.putCacheString("config.ads", value)
                    repository.store.keyValueCache.putCacheLong(System.currentTimeMillis(), "config.ads:time")

                    // Runs only after both cache writes, so the JSON and its timestamp are stored
                    // before the key is invalidated.
                    RxStore.invalidate(key)
                }
                .subscribe()
        }
        return AdsConfig(
            updateTime = data.updateTime,
            ads = ArrayList(data.ads.map {
                // adId is trimmed, and display is true only when the model value is exactly 1, so
                // 0 or 2 both give false.
                AdConfigItem(
                    id = it.id,
                    adId = it.adId.trim(),
                    refreshTime = it.refreshTime,
                    display = it.display == 1,
                    type = it.type
                )
            })
        )
    }
}
