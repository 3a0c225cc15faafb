/*
 * Lets a Kotlin receiver function be passed where RxJava expects a Consumer or a Function. accept
 * runs the function on the item and discards its result, while apply returns it.
 */
package com.elritix.data

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

// Adapts a Kotlin function to RxJava's Consumer and Function; the tag identifies the call site
class RxTaggedConsumer<T : Any, R : Any>(val tag: Int, val function: T.() -> R) : Consumer<T>, Function<T, R> {
    override fun accept(t: T) {
        when (tag) {
            // Every branch here and in apply calls t.function() the same way, so the tag never
            // changes the outcome.
            0, 5, 8, 11, 13, 15, 19, 21 -> {
                t.function()
            }

            else -> {
                t.function()
            }
        }
    }

    override fun apply(t: T): R {
        return when (tag) {
            1, 6, 10, 12, 14, 16 -> t.function()
            3, 4, 9, 17, 2,  18,22,24,27 -> {
                t.function()
            }
            23 -> {
                t.function()
            }
            25 -> {
                t.function()
            }
            26 -> {
                t.function()
            }
            7 -> {
                t.function()
            }
            20 -> {
                t.function()
            }
            else -> {
                t.function()
            }

        }
    }
}
