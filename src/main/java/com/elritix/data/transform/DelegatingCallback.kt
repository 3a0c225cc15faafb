package com.elritix.data.transform

import io.reactivex.SingleSource
import io.reactivex.CompletableSource
import qf.Consumer
import qf.Function
import qf.Predicate

/**
 * Adapts a Kotlin function to the Rx consumer, function and predicate interfaces.
 * [kind] selects the result type that [apply] expects from the function.
 */
class DelegatingCallback(private val kind: Int, private val function: Function1<*, *>) :
    Consumer<Any?>, Function<Any?, Any?>, Predicate<Any?> {

    @Suppress("UNCHECKED_CAST")
    private fun invokeFunction(o: Any?): Any? = (function as (Any?) -> Any?)(o)

    /**
     * Kinds 7, 8 and 11 must return SingleSource and kind 10 must return CompletableSource; any other result throws
     * ClassCastException here.
     */
    override fun apply(o: Any?): Any? = when (kind) {
        7, 8, 11 -> invokeFunction(o) as SingleSource<*>
        10 -> invokeFunction(o) as CompletableSource
        else -> invokeFunction(o)
    }

    override fun test(o: Any?): Boolean = invokeFunction(o) as Boolean

    override fun accept(o: Any?) {
        invokeFunction(o)
    }
}
