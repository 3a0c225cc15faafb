/*
 * Wraps one Kotlin lambda so it can be passed where the qf library expects either a Consumer or a
 * Function.
 */
package com.evbetor.app.ui.payment.dialog

import qf.Consumer
import qf.Function

class FunctionConsumer(private val f: Int, private val function: Function1<Any?, Any?>) : Consumer<Any?>,
    Function<Any?, Any?> {
    /**
     * Whatever the value of f, this calls function with t and throws away the result.
     */
    override fun accept(t: Any?) {
        when (f) {
            0 -> function.invoke(t)
            1 -> function.invoke(t)
            8 -> function.invoke(t)
            else -> function.invoke(t)
        }
    }

    /**
     * Whatever the value of f, the lambda's result is returned as the function result.
     */
    override fun apply(t: Any?) = when (f) {
        5 -> function.invoke(t)
        2 -> function.invoke(t)
        3 -> function.invoke(t)
        4 -> function.invoke(t)
        6 -> function.invoke(t)
        7 -> function.invoke(t)
        17 -> function.invoke(t)
        18 -> function.invoke(t)
        19 -> function.invoke(t)
        24 -> function.invoke(t)
        21 -> function.invoke(t)
        25 -> function.invoke(t)
        27 -> function.invoke(t)
        else -> function.invoke(t)
    }
}
