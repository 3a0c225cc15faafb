/*
 * Adapts a Kotlin function to the ItemResultMapper and RxConsumer interfaces; the kind, fixed at
 * construction, picks how apply routes its input, while accept ignores it.
 */
package com.evbetor.app.ui.coupon

import com.evbetor.app.ad.AdUtils
import functions.ItemResultMapper
import functions.RxConsumer

class CouponCallbackAdapter(
    @JvmField val kind:Int,
    @JvmField val callback:(Any?)->Any?):
    ItemResultMapper<Any?, Any?>, RxConsumer<Any?> {
    /**
     * Every kind, including the else branch, passes t straight to callback and drops its return
     * value.
     */
    override fun accept(t: Any?) {
        when(this.kind){
            2 ->  {
                callback.invoke(t)
            }
            3 -> {
                callback.invoke(t)
            }
            5 -> {
                callback.invoke(t) }
            else -> {
                callback.invoke(t)
            }
        }
    }

    override fun apply(any: Any?): Any? {
        return when (this.kind) {
            0 -> `CouponViewModel$requestLoseList$1`.applyMapper(this.callback, any)
            1 -> `CouponViewModel$requestValidList$1`.applyMapper(this.callback, any)
            // The any!! throws a NullPointerException on null input for every kind other than 0
            // and 1.
            4 -> AdUtils.invokeFunction(this.callback, "\$tmp0", any!!, "p0", any)
            else -> AdUtils.invokeFunction(this.callback, "\$tmp0", any!!, "p0", any)
        }
    }

}
