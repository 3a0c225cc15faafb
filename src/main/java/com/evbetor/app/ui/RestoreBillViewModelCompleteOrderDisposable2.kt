package com.evbetor.app.ui

/** LambdaAdapter's kinds 0 and 1: hand a completed order's success or error to the function. */
object RestoreBillViewModelCompleteOrderDisposable2 {
    @JvmStatic
    fun acceptSuccess(function: (Any) -> Any, value: Any) {
        function.invoke(value)
    }

    @JvmStatic
    fun acceptError(function: (Any) -> Any, value: Any) {
        function.invoke(value)
    }
}
