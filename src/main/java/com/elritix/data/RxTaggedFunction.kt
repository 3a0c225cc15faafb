/*
 * Lets one Kotlin receiver function serve as an RxJava Function, Consumer or Predicate. accept
 * discards the result, apply returns it, and test casts it to Boolean. In accept and apply, every
 * tag branch makes the same call.
 */
package com.elritix.data

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

// Adapts a Kotlin function to RxJava's Function, Consumer and Predicate; the tag identifies the call site
class RxTaggedFunction<T : Any, R : Any>(val tag: Int, val function: T.() -> R) : Function<T, R>, Consumer<T>, Predicate<T> {
    override fun accept(t: T) {
        when (tag) {
            1, 7, 17, 19, 6, 11, 13, 9, 15, 10, 14, 27, 18, 16 -> t.function()
            else -> {
                t.function()
            }
        }
    }

    override fun apply(t: T): R {
        return when (tag) {
            0 -> {
                t.function()
            }
            3,5,8,22,12 -> {
                t.function()
            }
            4 -> {
                t.function()
            }
            20 -> {
                t.function()
            }
            21 -> {
                t.function()
            }
            23 -> {
                t.function()
            }
            24 -> {
                t.function()
            }
            25 -> {
                t.function()
            }
            26 -> {
                t.function()
            }
            else -> {
                t.function()
            }

        }
    }

    /**
     * The function must return a Boolean. Any other result makes this cast throw
     * ClassCastException.
     */
    override fun test(t: T): Boolean {
        return t.function() as Boolean
    }
}
