package com.elritix.data

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

/** A Kotlin function as the Rx Function and Consumer the repositories' operators take; type names the call site. */
class RxFunctionAdapter<T : Any, R : Any>(val type: Int, private val f: (T) -> R) : Function<T, R>, Consumer<T> {
    override fun apply(t: T): R = f(t)

    override fun accept(t: T) {
        f(t)
    }
}
