package com.elritix.data.cache

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

// The values CacheClient builds lazily. Moshi finds the app's generated *JsonAdapter classes
// beside their @JsonClass models by itself; models without one go through reflection.

internal fun adapterInitializer(): Moshi = Moshi.Builder().build()

internal fun adapterRequestInitializer(): Moshi = Moshi.Builder().build()

internal fun serializerInitializer(client: CacheClient): Moshi =
    Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
