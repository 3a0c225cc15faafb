package com.evbetor.app.ui.payment

import com.evbetor.app.ad.AdUtils
import functions.ItemResultMapper
import functions.RxConsumer

/**
 * Kind picks the path. accept handles 0, 1 and everything else. apply special-cases 2 to 4, and
 * every other kind, 15 and 25 included, goes through invokeFunction.
 */
class PaymentCallbackWrapper(private val kind: Int, private val function: Function1<Any?, Any?>) :
    RxConsumer<Any?>, ItemResultMapper<Any?, Any> {
    override fun accept(o: Any?) {
        when (kind) {
            0 -> `PaymentFragment$ensureSubscribe$1`.dispatch(function, o)
            1 -> `PaymentFragment$ensureSubscribe$2`.dispatch(function, o)
            else -> function.invoke(o)
        }
    }

    override fun apply(o: Any?): Any {
        return when (kind) {
            2 -> `PaymentViewModel$completeOrderAction$disposable$1`.transform(function, o)
            3 -> `PaymentViewModel$completeOrderAction$disposable$1`.transformResult(function, o)
            4 -> `PaymentViewModel$fetchProductList$1`.transform(function, o)
            15 -> AdUtils.invokeFunction(function, "\$tmp0", o, "p0", o)
            25 -> AdUtils.invokeFunction(function, "\$tmp0", o, "p0", o)
            else -> AdUtils.invokeFunction(function, "\$tmp0", o, "p0", o)
        }
    }
}
