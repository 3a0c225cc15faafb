/*
 * Wraps one function so a single object can be passed wherever any of the four callback interfaces
 * is expected; every override forwards its argument unchanged.
 */
package com.torletor.app.ui.message

import functions.ItemResultMapper
import functions.RxConsumer
import functions.RxFunction
import functions.RxPredicate

/**
 * Adapts a Kotlin function to the consumer, mapper and predicate callbacks.
 */
class RxFunctionAdapter(private val kind: Int, val function: (Any?) -> Any?) : RxConsumer<Any?>, ItemResultMapper<Any?, Any?>, RxFunction<Any?, Any?>, RxPredicate<Any?> {
    /**
     * The function's return value is discarded.
     */
    override fun accept(p0: Any?) {
        function(p0)
    }

    override fun apply(p0: Any?): Any? {
        return function(p0)
    }

    override fun test(p0: Any?): Boolean {
        // A null or non-Boolean result makes this cast throw.
        return function(p0) as Boolean
    }
}
