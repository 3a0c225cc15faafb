package com.elritix.data.transform

import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe
import io.reactivex.disposables.Disposables
import io.reactivex.functions.Function


/**
 * Holds either the cache key (used as the flowable source) or the value callable (used as the mapper).
 */
class RxStoreAdapter private constructor(private val captured: Any) :
    FlowableOnSubscribe<Any>,
    Function<Any, Optional> {

    /**
     * Key instances work only as the Flowable source; calling apply on one fails its cast.
     */
    constructor(key: String) : this(key as Any)

    /**
     * Callable instances work only as the mapper; calling subscribe on one fails its cast.
     */
    constructor(callable: () -> Any?) : this(callable as Any)

    override fun subscribe(e: FlowableEmitter<Any>) {
        val key = captured as String
        if (!e.isCancelled) {
            // Re-emit the lock whenever this key is invalidated
            val disposable = RxStore.invalidations
                .hide()
                .filter { it == key }
                .subscribe { e.onNext(RxStore.lock) }
            // Cancelling the subscriber also disposes the invalidation listener.
            e.setDisposable(Disposables.fromAction { disposable.dispose() })
        }
        // The listener is attached before the first lock, so an invalidation that arrives after it
        // still triggers a reload.
        if (!e.isCancelled) {
            e.onNext(RxStore.lock)
        }
    }

    override fun apply(t: Any): Optional {
        @Suppress("UNCHECKED_CAST")
        val callable = captured as () -> Any?
        return Optional(callable())
    }
}
