package com.elritix.data.transform

import lf.g

class RxStoreCreateFlowableDisposable(private val emitter: g<Any>) : (String) -> Unit {
    /**
     * The string is ignored; every call emits the same RxStore.lock value.
     */
    override fun invoke(it: String) {
        emitter.onNext(RxStore.lock)
    }
}
