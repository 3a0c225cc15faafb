/*
 * Wraps a Kotlin function as an RxJava Function and Consumer. accept drops the function's result,
 * and apply returns it. Both apply branches are identical, so type never changes the outcome.
 */
package com.evbetor.app.ui.discount.explain

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

class ExplainRxAdapter(
        val type: Int,
        val function: (Any) -> Any
) : Function<Any, Any>, Consumer<Any> {
    override fun accept(t: Any) {
        function.invoke(t)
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
