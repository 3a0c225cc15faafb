package com.evbetor.app.ui.comment

import com.evbetor.app.ad.AdUtils
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import result.BookExtensionPair

/** Adapts a Kotlin function to the Rx consumer, mapper and predicate interfaces; [kind] tells the call sites apart. */
class CallbackWrapper(val kind: Int, val callback: (Any?) -> Any?) :
    Consumer<Any?>,
    Function<Any?, Any?>,
    Predicate<Any?> {
    override fun accept(t: Any?) {
        callback.invoke(t)
    }

    override fun apply(t: Any): Any? {
        // The callback's result is cast to BookExtensionPair?, so a callback that returns any
        // other type throws ClassCastException here.
        return AdUtils.invokeFunction(callback, "\$tmp0", t, "p0", t) as BookExtensionPair?
    }

    override fun test(t: Any): Boolean {
        // The cast is to a non-null Boolean, so a callback returning null or a non-Boolean throws
        // instead of failing the test.
        return AdUtils.invokeFunction(callback, "\$tmp0", t, "p0", t) as Boolean
    }
}
