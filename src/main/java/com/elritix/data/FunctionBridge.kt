package com.elritix.data

/** A typed Kotlin mapper as the Rx operators take it; [kind] only names the call site. */
class FunctionBridge<T : Any, R : Any>(val kind: Int, val function: (T) -> R) : io.reactivex.functions.Function<T, R> {
    override fun apply(t: T): R = function(t)
}
