/*
 * Wraps one function so it can serve as an Rx Consumer, Function or Predicate, or as a task
 * OnSuccessListener. Kind matters only in accept, where 0 and 1 pass the function and value to
 * RestoreBillViewModelCompleteOrderDisposable2 instead of calling the function.
 */
package com.evbetor.app.ui

import com.google.android.gms.tasks.OnSuccessListener
import io.reactivex.functions.Consumer
import io.reactivex.functions.Predicate

class LambdaAdapter(
    val kind: Int,
    val function: (Any) -> Any,
) :
    Consumer<Any>, OnSuccessListener<Any>, io.reactivex.functions.Function<Any, Any>, Predicate<Any> {
    override fun accept(t: Any) {
        when (kind) {
            0 -> RestoreBillViewModelCompleteOrderDisposable2.acceptSuccess(function, t)
            1 -> RestoreBillViewModelCompleteOrderDisposable2.acceptError(function, t)
            else -> function.invoke(t)
        }
    }

    override fun onSuccess(t: Any) {
        function.invoke(t)
    }

    override fun apply(value: Any): Any {
        return function.invoke(value)
    }

    override fun test(value: Any): Boolean {
        // A result that is not a Boolean makes this cast throw ClassCastException.
        return function.invoke(value) as Boolean
    }
}
