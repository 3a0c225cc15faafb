/*
 * Wraps one Kotlin function so that a single object can serve as both a qf.Function and a
 * qf.Consumer. It can then be handed to a mapping step or a side-effect step. Neither method
 * behaves differently for any value of kind.
 */
package com.elritix.data

import kotlin.jvm.functions.Function1

/**
 * Lets a Kotlin function be passed where an Rx consumer or mapper is expected;
 * [kind] tells the call sites apart.
 */
class FunctionAdapter2(
    val kind: Int,
    val function: Function1<Any?, Any?>,
) :
    qf.Consumer<Any?>, qf.Function<Any, Any?> {

    /**
     * Every branch, else included, calls function with p0 and returns its result, so all kinds
     * give the same output.
     */
    override fun apply(p0: Any): Any? {
        return when (kind) {
            0 -> function(p0)
            1 -> function(p0)
            2 -> function(p0)
            3 -> function(p0)
            5 -> function(p0)
            6 -> function(p0)
            7 -> function(p0)
            8 -> function(p0)
            9 -> function(p0)
            10 -> function(p0)
            12 -> function(p0)
            13 -> function(p0)
            14 -> function(p0)
            15 -> function(p0)
            16 -> function(p0)
            17 -> function(p0)
            18 -> function(p0)
            19 -> function(p0)
            20 -> function(p0)
            21 -> function(p0)
            22 -> function(p0)
            24 -> function(p0)
            25 -> function(p0)
            26 -> function(p0)
            27 -> function(p0)
            else -> function(p0)
        }
    }

    /**
     * Calls function with t and drops its return value; kinds 4, 11 and 23 take the same path as
     * every other kind.
     */
    override fun accept(t: Any?) {
        when (kind) {
            4 -> function(t)
            11 -> function(t)
            23 -> function(t)
            else -> {
                function(t)
            }
        }
    }
}
