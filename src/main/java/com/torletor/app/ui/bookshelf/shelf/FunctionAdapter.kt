/*
 * Adapts one Kotlin function to three Rx callback interfaces, so the same handler can serve as a
 * predicate, a mapper or a consumer. Each method calls handler once: test and apply cast its
 * result, and accept discards it.
 */
package com.torletor.app.ui.bookshelf.shelf


import extension.BookExtensionPair
import functions.RxConsumer
import functions.RxFunction
import functions.RxPredicate

import kotlin.jvm.functions.Function1

/**
 * Invoke function adapter.
 */
class FunctionAdapter(
    val tag: Int,
    val handler: Function1<Any?, Any?>
) : RxFunction<Any?, Any?>,
    RxConsumer<Any?>,
    RxPredicate<Any?> {

    /**
     * The handler must return a Boolean here, or the cast throws ClassCastException.
     */
    override fun test(o: Any?): Boolean {
        return handler(o) as Boolean
    }

    /**
     * tag picks the expected result type: 0 casts to BookExtensionPair and any other value casts
     * to List. A result of the wrong type throws ClassCastException.
     */
    override fun apply(o: Any?): Any? {
        if (tag == 0)
            return handler(o) as BookExtensionPair
        return handler(o) as List<*>
    }

    override fun accept(o: Any?) {
        handler(o)
    }
}
