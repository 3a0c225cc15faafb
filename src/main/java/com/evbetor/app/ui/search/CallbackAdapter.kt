package com.evbetor.app.ui.search

import com.evbetor.app.ad.AdUtils

// Adapts a Kotlin function to the Rx consumer and mapper interfaces.
class CallbackAdapter(val kind: Int, val function: (Any?) -> Any?) :
    qf.Consumer<Any?>, qf.Function<Any?, Any?> {
    /**
     * Used as a consumer, the function's return value is discarded.
     */
    override fun accept(value: Any?) {
        function.invoke(value)
    }

    override fun apply(value: Any?): Any? = function.invoke(value)
}
