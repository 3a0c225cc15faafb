package com.evbetor.app.ui.accountcenter

import io.reactivex.CompletableSource
import qf.Consumer
import qf.Function
import qf.Predicate

// Every type forwards to the wrapped function; the type only tells the call sites apart.
@Suppress("UNCHECKED_CAST")
class AccountBindClickListener(
    val type: Int,
    val function: Function1<*, *>,
) : Consumer<Any?>,
    Predicate<Any>,
    Function<Any, CompletableSource> {
    override fun accept(value: Any?) {
        (function as Function1<Any?, Any?>)(value)
    }

    /**
     * Throws ClassCastException if the wrapped function returns anything other than a CompletableSource.
     */
    override fun apply(value: Any): CompletableSource {
        return (function as Function1<Any?, Any?>)(value) as CompletableSource
    }

    /**
     * The wrapped function must return a Boolean, or this cast throws.
     */
    override fun test(value: Any): Boolean {
        return (function as Function1<Any?, Any?>)(value) as Boolean
    }
}
