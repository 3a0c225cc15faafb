package com.elritix.data

import bj.RxCache
import com.squareup.moshi.Types
import com.tencent.mmkv.MMKV
import com.elritix.data.cache.CacheClient
import com.elritix.data.network.ApiService
import com.elritix.data.network.model.ActOperationModelJsonAdapter
import com.elritix.data.network.model.PopupActModel
import dj.ActInfo
import dj.PopupAct
import ej.ActRepository
import ff.ActMappers
import il.g_2
import il.s_2
import t.toPopupAct
import ti.DataSources
import ti.PopupActMapper
import zi.ApiProvider

/**
 * Stores act data per user by putting userId() into every per-user key.
 */
class ActDataRepository(private val dataSources: DataSources) : ActRepository {
    override fun saveSplashAct(act: ActInfo) {
        val store = dataSources.keyValueStore
        val model = act.toActOperationModel()
        // The save time goes under the same key with ":time" appended.
        val key = "act_splash:${dataSources.userId()}"
        store.putString(key, ActOperationModelJsonAdapter((store.client as CacheClient).moshi()).toJson(model))
        store.putLong("$key:time", System.currentTimeMillis())
    }

    override fun getPopupActAt(popPosition: Int): g_2<PopupAct> = RxCache.cached("popup_acts") {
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
        // If several models share a popPosition, the last one in the list wins. The result is null
        // when none matches.
        models.associate { it.popPosition to it }[popPosition]?.toPopupAct()
    }

    override fun clearSplashAct() {
        val userId = dataSources.userId()
        if (dataSources.keyValueStore.getString("act_splash:$userId", "").isNotBlank()) {
            // This removes the entry from the default MMKV instance directly. The ":time" entry is
            // not removed.
            MMKV.defaultMMKV().remove("act_splash:$userId")
        }
    }

    /**
     * Returns 0 when no time has been set.
     */
    override fun getLimitActShowTime(): Long = dataSources.keyValueStore.getLong("limit_act_show_time", 0L)

    override fun setLimitActShowTime(time: Long) {
        dataSources.keyValueStore.putLong("limit_act_show_time", time)
    }

    fun fetchPopupActs(): s_2<List<PopupAct>> {
        // This is the same per-user key that getPopupActAt reads.
        val key = "popup_act:user:${dataSources.userId()}"
        return ((dataSources.network.apiProvider as ApiProvider).get() as ApiService).getPopupActs()
                .h(PopupActMapper(this, key))
                .l(ActMappers.popupActs)
    }
}
