package com.torletor.app.ui.accountcernter

import io.reactivex.CompletableSource
import qf.Consumer
import qf.Function
import qf.Predicate

/** Wraps a function as an Rx consumer, predicate and mapper; every kind is handled the same way. */
@Suppress("UNCHECKED_CAST")
class FunctionAdapter(val kind: Int, private val mFunction: Function1<*, *>) : Consumer<Any?>, Predicate<Any>, Function<Any, CompletableSource?> {
    /**
     * Casts are unchecked, so a wrong argument type fails only inside the wrapped function.
     */
    override fun accept(p0: Any?) {
        (mFunction as Function1<Any?, Any?>).invoke(p0)
    }

    /**
     * apply lets a null result through, but test throws on a null or non-Boolean result.
     */
    override fun apply(p0: Any) = (mFunction as Function1<Any?, Any?>).invoke(p0) as CompletableSource?

    override fun test(p0: Any) = (mFunction as Function1<Any?, Any?>).invoke(p0) as Boolean
}
