/*
 * Builds streams that rerun a loader on an io thread at subscription and after each invalidate
 * call for their key, dropping null results.
 */
package com.elritix.data.transform

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

object RxStore {
    val invalidations: PublishSubject<String> = PublishSubject.create<String>()

    val lock = Any()

    fun invalidate(key: String) {
        invalidations.onNext(key)
    }

    fun <T : Any> createFlowable(key: String, callable: () -> T?): Flowable<T> {
        // LATEST with an observeOn buffer of one collapses invalidations that arrive while the
        // loader runs into a single rerun.
        return Flowable.create(RxStoreAdapter(key), BackpressureStrategy.LATEST)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io(), false, 1)
            .map(RxStoreAdapter(callable))
            .filter { it.value != null }
            .map {
                @Suppress("UNCHECKED_CAST")
                it.value!! as T
            }
    }
}
