/*
 * Emits RxStore.lock to the wrapped emitter for each string, ignoring its content.
 */
package com.elritix.data.transform

import io.reactivex.FlowableEmitter

class RxStoreCreateFlowableDisposable(private val emitter: FlowableEmitter<Any>) : (String) -> Unit {
    override fun invoke(it: String) {
        emitter.onNext(RxStore.lock)
    }
}
