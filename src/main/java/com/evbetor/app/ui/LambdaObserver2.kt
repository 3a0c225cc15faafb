/*
 * Adapts a function to a LiveData Observer whose identity is that function. Both equals and
 * hashCode use it, so two wrappers around the same function compare equal, and kind changes
 * neither the delegate nor the comparison.
 */
package com.evbetor.app.ui

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class LambdaObserver2(val kind: Int, val function: Function1<Any?, *>) :
    Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override fun getFunctionDelegate(): Function1<*, *> {
        return when (kind) {
            0 -> function
            1 -> function
            else -> function
        }
    }

    override fun equals(other: Any?): Boolean {
        return when (kind) {
            0 -> {
                // The other object must be both an Observer and a FunctionAdapter; anything else
                // is unequal even if it wraps the same function.
                other is Observer<*> && other is FunctionAdapter && function == other.getFunctionDelegate()
            }

            1 -> {
                other is Observer<*> && other is FunctionAdapter && function == other.getFunctionDelegate()
            }

            else -> {
                other is Observer<*> && other is FunctionAdapter && function == other.getFunctionDelegate()
            }
        }
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
