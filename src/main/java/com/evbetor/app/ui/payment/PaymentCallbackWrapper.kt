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
            // 0 and 1 were the payment screen's subscribe callbacks, which run the function as well.
            0 -> function.invoke(o)
            1 -> function.invoke(o)
            else -> function.invoke(o)
        }
    }

    override fun apply(o: Any?): Any {
        return when (kind) {
            // 2 to 4 were the payment view model's mapping steps, which return the function's result.
            2 -> function.invoke(o)!!
            3 -> function.invoke(o)!!
            4 -> function.invoke(o)!!
            // RxJava never passes null, and a mapper must not return it.
            15 -> AdUtils.invokeFunction(function, "\$tmp0", o!!, "p0", o)!!
            25 -> AdUtils.invokeFunction(function, "\$tmp0", o!!, "p0", o)!!
            else -> AdUtils.invokeFunction(function, "\$tmp0", o!!, "p0", o)!!
        }
    }
}
