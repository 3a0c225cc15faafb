package com.torletor.app.ui.welfare

import qf.Consumer
import qf.h_2

class FunctionConsumer<T, R>(
    val type: Int,
    val function: (T) -> R
) : Consumer<T>, h_2<T, R> {

    /**
     * Runs function for its effect; the result is discarded here.
     */
    @Suppress("UNCHECKED_CAST")
    override fun accept(t: T?) {
        function(t as T)
    }

    @Suppress("UNCHECKED_CAST")
    override fun apply(t: T?): R {
        return function(t as T)
    }

}
