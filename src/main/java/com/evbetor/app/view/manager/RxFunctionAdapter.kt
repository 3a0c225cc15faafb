package com.evbetor.app.view.manager

import functions.ItemResultMapper
import functions.RxConsumer
import functions.RxFunction
import io.reactivex.functions.Predicate

/**
 * Wraps a Kotlin function as an Rx consumer, mapper or predicate; the tag tells the call sites apart.
 */
class RxFunctionAdapter<T>(val tag: Int, val function: (T) -> Any) : ItemResultMapper<Any?, Any>, RxConsumer<Any?>,
    RxFunction<Any?, Any>, Predicate<Any> {

    /**
     * Every tag calls function the same way; tag only labels the call site.
     */
    override fun accept(value: Any?) {
        when (tag) {
            3 -> function(value as T)
            4 -> function(value as T)
            5 -> function(value as T)
            6 -> function(value as T)
            else -> function(value as T)
        }
    }

    /**
     * Tag 1 expects a List result, any other tag a BookListResult; another result type throws
     * ClassCastException.
     */
    override fun apply(t: Any?): Any {
        return when (tag) {
            1 -> function(t as T) as List<*>
            else -> function(t as T)
        }
    }

    override fun test(t: Any): Boolean {

        // function must return a Boolean, or the cast throws.
        return function(t as T) as Boolean
    }


}
