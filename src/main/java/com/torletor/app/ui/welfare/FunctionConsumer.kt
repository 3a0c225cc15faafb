/*
 * Adapts one Kotlin function to both qf Consumer and qf Function; accept discards its result,
 * apply returns it.
 */
package com.torletor.app.ui.welfare

import qf.Consumer
import qf.Function

class FunctionConsumer<T, R>(
    val type: Int,
    val function: (T) -> R
) : Consumer<T>, Function<T, R> {

    @Suppress("UNCHECKED_CAST")
    override fun accept(t: T?) {
        function(t as T)
    }

    @Suppress("UNCHECKED_CAST")
    override fun apply(t: T?): R {
        return function(t as T)
    }

}
