/*
 * Wraps a Kotlin function so it can be passed where an RxConsumer or an ItemResultMapper is
 * expected. accept invokes it and drops the result; apply invokes it through AdUtils.invokeChecked
 * and casts the result.
 */
package com.evbetor.app.ui.setting

import sc.BookExtensionPair
import com.evbetor.app.ad.AdUtils
import functions.ItemResultMapper
import functions.RxConsumer

class Function1Bridge(val kind: Int, val function: Function1<*, *>) :
    RxConsumer<Any?>, ItemResultMapper<Any?, Any?> {
    override fun apply(value: Any?): Any? {
        return when (kind) {
            // Kinds 12 and 13 cast the result to String?, and all other kinds cast it to
            // BookExtensionPair<*>?. A result of any other type throws ClassCastException.
            12, 13 -> AdUtils.invokeChecked(function, "\$tmp0", value, "p0", value) as String?
            else -> AdUtils.invokeChecked(function, "\$tmp0", value, "p0", value) as BookExtensionPair<*>?
        }
    }
    override fun accept(value: Any?) {
        @Suppress("UNCHECKED_CAST")
        val invokable = function as Function1<Any?, Any?>
        when (kind) {
            0 -> invokable.invoke(value)
            else -> invokable.invoke(value)
        }
    }
}
