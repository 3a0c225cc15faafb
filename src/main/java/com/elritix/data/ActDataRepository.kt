/*
 * Stores per-user activity data in the key-value store: a splash act as JSON plus the time it was
 * saved, a popup-act list fetched from the API and kept as JSON, and a limit-act show time. Splash
 * and popup keys include dataSources.userId(), so each user's entries stay separate. getPopupActAt
 * reads the same key that fetchPopupActs writes, so both must keep the same key format and JSON
 * shape.
 */
package com.elritix.data

import com.elritix.data.transform.CacheTransform as RxCache
import com.squareup.moshi.Types
import com.tencent.mmkv.MMKV
import com.elritix.data.cache.CacheClient
import com.elritix.data.network.ApiService
import com.elritix.data.network.model.ActOperationModelJsonAdapter
import com.elritix.data.network.model.PopupActModel
import app.model.ActOperation as ActInfo
import app.model.PopupAct
import domain.ActRepository
import io.reactivex.Flowable as g_2
import io.reactivex.Single as s_2
import com.elritix.data.AppStore as DataSources
import com.elritix.data.network.ApiProvider

class ActDataRepository(private val dataSources: DataSources) : ActRepository {
    /** The store behind the repository (the splash worker reads its cached values). */
    val store: DataSources
        get() = dataSources

    fun saveSplashAct(act: ActInfo) {
        val store = dataSources.keyValueStore
        val model = act.toActOperationModel()
        val key = "act_splash:${dataSources.userId()}"
        // The model is written with the Moshi instance of the store's client, so that client must
        // be a CacheClient or the cast throws.
        store.putString(key, ActOperationModelJsonAdapter((store.client as CacheClient).moshi()).toJson(model))
        // The save time goes under the same key with a ':time' suffix, e.g. user 42 gives
        // act_splash:42:time.
        store.putLong("$key:time", System.currentTimeMillis())
    }

    fun getPopupActAt(popPosition: Int): g_2<PopupAct> = RxCache.cached("popup_acts") {
        val key = "popup_act:user:${dataSources.userId()}"
        val store = dataSources.keyValueStore
        val json = store.getString(key, "")
        // Cached popup acts are stored as a JSON list; a blank or unreadable entry counts as none
        val models: List<PopupActModel> = if (json.isBlank()) {
            emptyList()
        } else {
            (store.client as CacheClient).moshi()
                    .adapter<List<PopupActModel>>(Types.newParameterizedType(List::class.java, PopupActModel::class.java))
                    .fromJson(json) ?: emptyList()
        }
        // If several acts share a popPosition, associate keeps the last one; a position with no
        // act yields null.
        models.associate { it.popPosition to it }[popPosition]?.toPopupAct()
    }

    fun clearSplashAct() {
        val userId = dataSources.userId()
        // The entry is removed through MMKV.defaultMMKV() rather than keyValueStore, and only the
        // JSON key is removed, not its ':time' entry.
        if (dataSources.keyValueStore.getString("act_splash:$userId", "").isNotBlank()) {
            MMKV.defaultMMKV().remove("act_splash:$userId")
        }
    }

    /**
     * Returns 0 when no time has been stored.
     */
    fun getLimitActShowTime(): Long = dataSources.keyValueStore.getLong("limit_act_show_time", 0L)

    fun setLimitActShowTime(time: Long) {
        dataSources.keyValueStore.putLong("limit_act_show_time", time)
    }

    fun fetchPopupActs(): s_2<List<PopupAct>> {
        val key = "popup_act:user:${dataSources.userId()}"
        // The service is built from the network API on each call.
        return (ApiProvider(dataSources.network.api).service() as ApiService).getPopupList()
                // The fetched list is kept under the key before it is mapped.
                .doOnSuccess { acts ->
                    val type = Types.newParameterizedType(List::class.java, PopupActModel::class.java)
                    val json = (dataSources.keyValueStore.client as CacheClient).moshi()
                            .adapter<List<PopupActModel>>(type).toJson(acts.list)
                    dataSources.keyValueStore.putString(key, json)
                }
                .map(popupActsMapper)
    }
}
