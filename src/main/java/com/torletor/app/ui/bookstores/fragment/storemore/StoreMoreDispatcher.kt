/*
 * Adapts target to Rx and swipe-refresh callbacks: apply and accept call target as a function
 * whatever kind is, while onRefresh needs a StoreMoreFragment target and requests page 0.
 */
package com.torletor.app.ui.bookstores.fragment.storemore

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import qf.Consumer
import qf.Function

class StoreMoreDispatcher(
    val target: Any,
    val kind: Int,
) : Function<Any?, Any?>,
    Consumer<Any?>, SwipeRefreshLayout.OnRefreshListener {
    override fun apply(p1: Any?): Any? = when (kind) {
        else -> (target as (Any?) -> Any?).invoke(p1)
    }

    override fun accept(p1: Any?) {
        (target as (Any?) -> Any?).invoke(p1)
    }

    override fun onRefresh() {
        (target as StoreMoreFragment).viewModel.pageRequests.onNext(0)
    }
}
