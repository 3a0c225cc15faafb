/*
 * Wraps one Kotlin function so it can act as an Rx consumer, mapping function or predicate. The
 * tag only changes apply, where tag 1 casts the result to String. test casts the result to
 * Boolean.
 */
package com.evbetor.app.ui.accountcenter.nickname

import com.evbetor.app.ad.AdUtils
import functions.RxConsumer
import functions.RxFunction
import functions.RxPredicate

class CallbackDispatcher(
    @JvmField val tag: Int,
    @JvmField val function: Function1<Any?, Any?>
) : RxConsumer<Any?>, RxFunction<Any?, Any?>, RxPredicate<Any?> {
    override fun apply(t: Any?): Any? = when (tag) {
        1 -> AdUtils.invokeChecked(function, "\$tmp0", t, "p0", t) as String
        else -> AdUtils.invokeChecked(function, "\$tmp0", t, "p0", t)
    }

    override fun test(t: Any?): Boolean = AdUtils.invokeChecked(function, "\$tmp0", t, "p0", t) as Boolean

    override fun accept(t: Any?) {
        when (tag) {
            0 -> function.invoke(t)
            else -> function.invoke(t)
        }
    }
}
