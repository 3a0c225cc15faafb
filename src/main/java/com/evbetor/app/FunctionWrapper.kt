/*
 * Wraps one function so it can serve as an Rx consumer, mapper or predicate. Every kind value
 * leads to the same call.
 */
package com.evbetor.app

import sc.BookExtensionPair

/**
 * Adapts a Kotlin function to the Rx consumer, mapper and predicate interfaces.
 */
class FunctionWrapper(
    val kind: Int,
    val function: (Any?) -> Any?
) : qf.Consumer<Any?>, qf.Function<Any, BookExtensionPair<*>>, qf.Predicate<Any> {

    /**
     * Discards the function's return value.
     */
    override fun accept(t: Any?) {
        when (kind) {
            0 -> function(t)
            1 -> function(t)
            2 -> function(t)
            3 -> function(t)
            4 -> function(t)
            5 -> function(t)
            6 -> function(t)
            7 -> function(t)
            8 -> function(t)
            10 -> function(t)
            11 -> function(t)
            12 -> function(t)
            13 -> function(t)
            14 -> function(t)
            15 -> function(t)
            16 -> function(t)
            18 -> function(t)
            19 -> function(t)
            21 -> function(t)
            22 -> function(t)
            24 -> function(t)
            25 -> function(t)
            26 -> function(t)
            27 -> function(t)
            else -> function(t)
        }
    }

    override fun apply(t: Any): BookExtensionPair<*> = when (kind) {
        // Casts the result unchecked; a result that is not a BookExtensionPair throws
        // ClassCastException.
        9 -> function(t) as BookExtensionPair<*>
        else -> function(t) as BookExtensionPair<*>
    }

    override fun test(t: Any): Boolean = when (kind) {
        // A null or non-Boolean result throws instead of counting as false.
        17 -> function(t) as Boolean
        20 -> function(t) as Boolean
        else -> function(t) as Boolean
    }
}
