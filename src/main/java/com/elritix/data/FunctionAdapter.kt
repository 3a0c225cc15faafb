/*
 * Lets a Kotlin lambda act as a qf Consumer, Function or Predicate. accept discards the result,
 * while test and apply call it through AdUtils.invokeChecked and cast the result.
 */
package com.elritix.data

import com.evbetor.app.ad.AdUtils

@Suppress("UNCHECKED_CAST")
class FunctionAdapter<T, R>(
    val kind: Int,
    val function: (T) -> R
) : qf.Consumer<T>, qf.Function<T, R>, qf.Predicate<T> {

    override fun accept(t: T?) {
        function(t as T)
    }

    override fun test(t: T?): Boolean {
        return AdUtils.invokeChecked(function, "\$tmp0", t, "p0", t) as Boolean
    }

    @Suppress("UNCHECKED_CAST")
    override fun apply(t: T?): R {
        return AdUtils.invokeChecked(function, "\$tmp0", t, "p0", t) as R
    }
}
