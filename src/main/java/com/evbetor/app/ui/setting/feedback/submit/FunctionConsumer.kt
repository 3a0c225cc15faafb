/*
 * Adapts a Kotlin function to the RxConsumer and RxPredicate interfaces. Each mode passes the
 * value to function the same way, and test uses its result as the Boolean answer.
 */
package com.evbetor.app.ui.setting.feedback.submit

import functions.RxConsumer
import functions.RxPredicate

class FunctionConsumer(mode: Int, function: (Any?) -> Any?) : RxConsumer<Any?>, RxPredicate<Any?> {
    private val mode: Int
    private val function: (Any?) -> Any?

    init {
        this.mode = mode
        this.function = function
    }

    override fun accept(value: Any?) {
        when (mode) {
            0 -> function(value)
            1 -> function(value)
            2 -> function(value)
            4 -> function(value)
            else -> function(value)
        }
    }

    /**
     * The function must return a Boolean when this is used as a predicate, or the cast throws
     * ClassCastException.
     */
    override fun test(value: Any?): Boolean {
        return function.invoke(value) as Boolean
    }

}
