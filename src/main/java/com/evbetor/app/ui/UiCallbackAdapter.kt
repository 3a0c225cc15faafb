package com.evbetor.app.ui

import io.reactivex.Flowable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

/**
 * A Kotlin function as the popup-act loader's Rx steps, chosen by tag: 13 flattens (the function's
 * Iterable as a publisher), 14 filters (the function's Boolean), 15 consumes.
 */
class UiCallbackAdapter(val tag: Int, val function: Function1<*, *>) :
    Function<Any, Any>, Predicate<Any>, Consumer<Any> {

    @Suppress("UNCHECKED_CAST")
    private fun call(value: Any): Any? = (function as Function1<Any, Any?>).invoke(value)

    @Suppress("UNCHECKED_CAST")
    override fun apply(value: Any): Any = when (tag) {
        13 -> Flowable.fromIterable(call(value) as Iterable<Any>)
        else -> call(value)!!
    }

    override fun test(value: Any): Boolean = call(value) as Boolean

    override fun accept(value: Any) {
        call(value)
    }
}
