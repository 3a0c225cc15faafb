/*
 * Wraps a one-argument function so it can be passed both as an Rx consumer and as a mapper.
 */
package com.evbetor.app.ad

import functions.ItemResultMapper
import functions.RxConsumer

class Function1Adapter(
    @JvmField val code: Int,
    @JvmField val function: Function1<Any?, Any?>
) : RxConsumer<Any?>, ItemResultMapper<Any, Any?> {

    override fun accept(it: Any?) {
        // Every code, listed or not, leads to the same call, so code does not change what accept
        // does.
        when (code) {
            0 -> function.invoke(it)
            2 -> function.invoke(it)
            3 -> function.invoke(it)
            4 -> function.invoke(it)
            else -> function.invoke(it)
        }
    }

    override fun apply(p0: Any): Any? {
        // invokeFunction calls function with its last argument, here p0, and returns the result.
        return AdUtils.invokeFunction(function, "\$tmp0", p0, "p0", p0)
    }
}
