package com.evbetor.app.ui.bookdetail

import chapter.ChapterResultModel
import extension.BookExtensionPair
import functions.RxConsumer
import functions.RxFunction
import functions.RxPredicate

// Adapts a Kotlin function to the Rx function, consumer and predicate interfaces; type picks the cast of apply's result.
class RxFunctionAdapter<T, R : Any>(private val type: Int, private val f: (T) -> R) : RxFunction<T, R>,
    RxConsumer<T>,
    RxPredicate<T> {
    /**
     * The function's result is discarded when used as a consumer.
     */
    @Suppress("UNCHECKED_CAST")
    override fun accept(t: T?) {
        f(t as T)
    }

    @Suppress("UNCHECKED_CAST")
    override fun apply(t: T): R {
        // Each type fixes the return type f must produce: 0 a ChapterResultModel, 16 a String, any
        // other a BookExtensionPair. A mismatch throws ClassCastException.
        return when(type) {
            0 -> f(t) as ChapterResultModel as R
            16 -> f(t) as String as R
            else -> f(t) as BookExtensionPair as R
        }
    }

    override fun test(t: T): Boolean {
        // As a predicate, f must return a Boolean or the cast throws.
        return f(t) as Boolean
    }
}
