/*
 * Wraps one lambda as both an Rx consumer that drops the result and a mapper that casts it to
 * BookExtensionPair.
 */
package com.evbetor.app.ui.premium

import functions.ItemResultMapper
import functions.RxConsumer
import sc.BookExtensionPair

class PremiumConsumer(
    val kind: Int,
    val function: (Any?) -> Any?
) : RxConsumer<Any?>, ItemResultMapper<Any?, BookExtensionPair<*>> {
    override fun accept(p0: Any?) {
        function(p0)
    }

    override fun apply(p0: Any?): BookExtensionPair<*> = function(p0) as BookExtensionPair<*>
}
