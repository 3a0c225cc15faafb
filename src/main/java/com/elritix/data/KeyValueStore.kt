package com.elritix.data

import app.util4.DispatchAdapter

/** The key-value cache with the read defaults the act repository passes (store.keyValueStore). */
class KeyValueStore(private val cache: DispatchAdapter) {
    val client: Any?
        get() = cache.client

    fun getString(key: String, default: String): String = cache.getString(key).ifEmpty { default }

    fun putString(key: String, value: String) = cache.putString(key, value)

    /** A missing key reads as default (the cache gives 0 then). */
    fun getLong(key: String, default: Long): Long = cache.getLong(key).takeIf { it != 0L } ?: default

    fun putLong(key: String, value: Long) = cache.putLong(value, key)
}

val AppStore.keyValueStore: KeyValueStore
    get() = KeyValueStore(cache)

/** The user's cached values (store.preferences.getString(key)). */
val AppStore.preferences: DispatchAdapter
    get() = cache

/** A splash act as it is cached (act_splash:<user>). */
fun app.model.ActOperation.toActOperationModel() = com.elritix.data.network.model.ActOperationModel(
    id, title, desc, url, groupId, startTime, endTime, updateTime, popPosition, popType, popRelationId, image,
    cancelRect, confirmRect, type, eventId
)
