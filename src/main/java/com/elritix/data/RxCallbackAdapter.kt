/*
 * Adapts stored Kotlin function values to the RxConsumer and ItemResultMapper callbacks that the
 * repositories pass into reactive operators. accept forwards the item to the function unchanged.
 * apply calls the function through AdUtils.invokeChecked and then casts the result according to
 * kind. The kind chosen at each call site must therefore match the function's return type.
 */
package com.elritix.data

import callbacks.ItemResultMapper
import callbacks.RxConsumer
import com.evbetor.app.ad.AdUtils
import app.model.ActionResult
import app.model.AdsContainer
import app.model.H5ResourceConfig

/**
 * Shared consumer and mapper for the data repositories; [kind] selects which callback runs.
 */
class RxCallbackAdapter(
    val kind: Int,
    val function: Function1<*, *>,
) : RxConsumer, ItemResultMapper {
    @Suppress("UNCHECKED_CAST")
    override fun accept(t: Any?) {
        // Every branch, listed or else, invokes the function the same way, so kind has no effect
        // on accept.
        when (kind) {
            0 -> (function as Function1<Any?, Any?>).invoke(t)
            1 -> (function as Function1<Any?, Any?>).invoke(t)
            5 -> (function as Function1<Any?, Any?>).invoke(t)
            6 -> (function as Function1<Any?, Any?>).invoke(t)
            7 -> (function as Function1<Any?, Any?>).invoke(t)
            8 -> (function as Function1<Any?, Any?>).invoke(t)
            9 -> (function as Function1<Any?, Any?>).invoke(t)
            17 -> (function as Function1<Any?, Any?>).invoke(t)
            21 -> (function as Function1<Any?, Any?>).invoke(t)
            22 -> (function as Function1<Any?, Any?>).invoke(t)
            26 -> (function as Function1<Any?, Any?>).invoke(t)
            else -> (function as Function1<Any?, Any?>).invoke(t)
        }
    }

    /**
     * Kinds 20, 25 and 27 cast to AdsContainer, H5ResourceConfig and ActionResult. The !! after
     * the when throws NullPointerException on any null result.
     */
    override fun apply(idx: Any): Any = when (kind) {
        // Kinds 2 to 4 return the result uncast. Any unlisted kind, such as 21, falls to the
        // Boolean cast and throws ClassCastException on other types.
        2 -> AdUtils.invokeChecked(function, "\$tmp0", idx, "p0", idx)
        3 -> AdUtils.invokeChecked(function, "\$tmp0", idx, "p0", idx)
        4 -> AdUtils.invokeChecked(function, "\$tmp0", idx, "p0", idx)
        // Kinds 10 to 16, 18, 19, 23 and 24 cast to List and leave the element type unchecked.
        10 -> AdUtils.invokeChecked(function, "\$tmp0", idx, "p0", idx) as List<*>?
        11 -> AdUtils.invokeChecked(function, "\$tmp0", idx, "p0", idx) as List<*>?
        12 -> AdUtils.invokeChecked(function, "\$tmp0", idx, "p0", idx) as List<*>?
        13 -> AdUtils.invokeChecked(function, "\$tmp0", idx, "p0", idx) as List<*>?
        14 -> AdUtils.invokeChecked(function, "\$tmp0", idx, "p0", idx) as List<*>?
        15 -> AdUtils.invokeChecked(function, "\$tmp0", idx, "p0", idx) as List<*>?
        16 -> AdUtils.invokeChecked(function, "\$tmp0", idx, "p0", idx) as List<*>?
        18 -> AdUtils.invokeChecked(function, "\$tmp0", idx, "p0", idx) as List<*>?
        19 -> AdUtils.invokeChecked(function, "\$tmp0", idx, "p0", idx) as List<*>?
        20 -> AdUtils.invokeChecked(function, "\$tmp0", idx, "p0", idx) as AdsContainer?
        23 -> AdUtils.invokeChecked(function, "\$tmp0", idx, "p0", idx) as List<*>?
        24 -> AdUtils.invokeChecked(function, "\$tmp0", idx, "p0", idx) as List<*>?
        25 -> AdUtils.invokeChecked(function, "\$tmp0", idx, "p0", idx) as H5ResourceConfig?
        27 -> AdUtils.invokeChecked(function, "\$tmp0", idx, "p0", idx) as ActionResult?
        else -> AdUtils.invokeChecked(function, "\$tmp0", idx, "p0", idx) as Boolean?
    }!!
}
