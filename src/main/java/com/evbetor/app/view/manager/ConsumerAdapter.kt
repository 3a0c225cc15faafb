package com.evbetor.app.view.manager

import io.reactivex.functions.Consumer

/** Wraps a Kotlin function as an Rx consumer (of a completion's error, null on success); kind labels the call site. */
class ConsumerAdapter(val kind: Int, val function: (Any?) -> Unit) : Consumer<Throwable?> {
    override fun accept(value: Throwable?) {
        function(value)
    }
}
