package com.elritix.data.transform

import io.reactivex.Flowable

/** Keyed cached streams over RxStore: cached(key) reloads its value after each invalidate/evict of the key. */
object CacheTransform {
    fun <T : Any> cached(key: String, callable: () -> T?): Flowable<T> = RxStore.createFlowable(key, callable)

    fun invalidate(key: String) = RxStore.invalidate(key)

    fun evict(key: String) = RxStore.invalidate(key)
}
