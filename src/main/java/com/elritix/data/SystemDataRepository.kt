/*
 * Handles app-level requests: reporting device ids, checking for updates and saving the tracking
 * channel. Each network call takes a Single from ApiService, passes it through
 * AdUtils.transformWithTransformer, and hands it with a mapping lambda to f. saveSensorsChannel
 * only writes to store.cache.
 */
package com.elritix.data

import com.evbetor.app.ad.AdUtils
import com.elritix.data.network.ApiService
import com.elritix.data.network.model.AppVersionModel
import com.elritix.data.network.model.AppVersionNewModel
import com.elritix.data.network.model.MessageModel
import io.reactivex.internal.operators.single.f
import repository.SystemRepository
import io.reactivex.Single

class SystemDataRepository(val store: AppStore) : SystemRepository {

    fun bindAppId(uid: String?, distinctId: String, oaid: String?): f {
        val network = store.network
        // A null uid or oaid is sent as an empty string, and the second id is always empty.
        val single = (network.client.apiService.value as ApiService)
            .reportAppIds(uid.orEmpty(), "", distinctId, oaid.orEmpty())
        val transformed = AdUtils.transformWithTransformer(single, single) as Single<*>
        // The MessageModel is passed on unchanged.
        return f(transformed, FunctionAdapter(24) { model: MessageModel -> model }, 2)
    }

    fun checkUpdate(): f {
        val single = (store.network.client.apiService.value as ApiService).getAppVersion()
        val transformed = AdUtils.transformWithTransformer(single, single) as Single<*>
        return f(
            transformed,
            FunctionAdapter(25) { model: AppVersionModel -> CheckUpdateMapper(model) },
            2
        )
    }

    /**
     * Same chain as checkUpdate, but from getAppUpdateTips, with each result wrapped in
     * CheckUpdateNewMapper.
     */
    fun checkUpdateNew(): f {
        val single = (store.network.client.apiService.value as ApiService).getAppUpdateTips()
        val transformed = AdUtils.transformWithTransformer(single, single) as Single<*>
        return f(
            transformed,
            FunctionAdapter(26) { model: AppVersionNewModel -> CheckUpdateNewMapper(model) },
            2
        )
    }

    fun saveSensorsChannel(channel: String) {
        val cache = store.cache
        // Empty or whitespace-only channels leave the cache untouched; otherwise the first-update
        // flag is cleared before the channel is stored.
        if (!channel.isBlank()) {
            cache.putCacheBoolean("is_first_update_channel", false)
            cache.putCacheString("sensors_channel", channel)
        }
    }
}
