/*
 * Lets one Kotlin function be passed where the Rx-style stream interfaces expect a mapper, a
 * consumer or a predicate. The same function backs all three: accept runs it for its side effects,
 * test reads its result as a Boolean, and apply returns its result after a cast that depends on
 * mode.
 */
package com.elritix.data.database

import chapter.ChapterResultModel
import com.elritix.data.network.model.ChapterDetailNewModel
import com.elritix.data.network.model.PaymentResultModel
import functions.RxPredicate
import functions.RxConsumer
import functions.RxFunction


/**
 * 把function适配为流的转换、消费和判断回调，apply按mode决定结果类型
 */
class Function1Adapter(
    val mode: Int,
    val function: Function1<Any?, Any?>,
) :
    RxFunction<Any, Any?>,
    RxConsumer<Any?>,
    RxPredicate<Any> {
    /**
     * Each cast matches the type for its mode, and any other mode expects a SingleSource. A result
     * of another type throws ClassCastException, while null passes through.
     */
    override fun apply(p0: Any): Any? {
        return when (mode) {
            12 -> {
                function(p0) as ChapterResultModel?
            }
            5 -> {
                function(p0) as List<*>?
            }
            0 -> {
                function(p0) as Int?
            }
            7 -> {
                function(p0) as ChapterDetailNewModel?
            }
            3 -> {
                function(p0) as List<*>?
            }
            6 -> {
                function(p0) as PaymentResultModel?
            }
            4 -> {
                function(p0) as PaymentResultModel?
            }
            2 -> {
                function(p0) as Boolean?
            }
            else -> {
                function(p0) as io.reactivex.SingleSource<*>?
            }
        }
    }

    override fun accept(t: Any?) {
        // The return value is discarded, so the function may return any type here.
        function(t)
    }

    override fun test(p0: Any): Boolean {
        // This is a non-null cast: a null or non-Boolean result throws instead of counting as
        // false.
        return function(p0) as Boolean
    }
}
