/*
 * Wraps one lambda so it can act as an Rx consumer, function, predicate and item mapper. apply and
 * test cast the lambda's result and throw if it is null or another type.
 */
package com.evbetor.app.ui.bookdetail.comment

import functions.ItemResultMapper
import functions.RxConsumer
import functions.RxFunction
import functions.RxPredicate
import model.BookExtensionPair

class FunctionAdapter(val index: Int, val function: (Any?) -> Any?) :
    ItemResultMapper<Any?, Any?>,
    RxConsumer<Any?>,
    RxFunction<Any?, Any?>,
    RxPredicate<Any?> {

    override fun accept(value: Any?) {
        function(value)
    }

    override fun apply(value: Any?): Any? {
        return function(value) as BookExtensionPair
    }

    override fun test(thisRef: Any?): Boolean {
        return function(thisRef) as Boolean
    }
}
