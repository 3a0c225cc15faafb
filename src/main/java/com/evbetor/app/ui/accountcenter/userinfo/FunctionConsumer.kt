/*
 * Wraps a Kotlin function so one handler can be passed to subscribe as a Consumer or to operators
 * as a Function.
 */
package com.evbetor.app.ui.accountcenter.userinfo

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

class FunctionConsumer<T, R>(
    private val kind: Int,
    private val function: (T) -> R
) : Consumer<T>, Function<T, R> {

    override fun accept(p0: T) {
        // Every kind invokes the function the same way and discards its result.
        when (kind) {
            0 -> {
                function.invoke(p0)
            }

            else -> {
                function.invoke(p0)
            }
        }

    }

    override fun apply(p0: T & Any): R {
        return function(p0)
    }
}
