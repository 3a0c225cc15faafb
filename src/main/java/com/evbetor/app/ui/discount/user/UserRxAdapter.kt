/*
 * Wraps a Kotlin function as an RxJava Function and Consumer. accept calls it and drops the
 * result, and apply calls it and returns the result.
 */
package com.evbetor.app.ui.discount.user

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

class UserRxAdapter(
        val type: Int,
        val function: (Any) -> Any
) : Function<Any, Any>, Consumer<Any> {
    override fun accept(t: Any) {
        // Every branch calls function with t in the same way, so type has no effect on accept or
        // apply.
        when (type) {
            0 -> {
                function.invoke(t)
            }
            1, 2, 3, 4 -> {
                function.invoke(t)
            }
            else -> {
                function.invoke(t)
            }
        }
    }

    override fun apply(t: Any): Any {
        when (type) {
            0 -> {
                return function.invoke(t)
            }
            else -> {
                return function.invoke(t)
            }
        }
    }

}
