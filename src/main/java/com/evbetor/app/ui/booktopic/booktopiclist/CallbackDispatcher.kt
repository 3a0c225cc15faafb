/*
 * Wraps one target object as an Rx function, an Rx consumer and a swipe-refresh listener, casting
 * it to whatever each callback needs.
 */
package com.evbetor.app.ui.booktopic.booktopiclist

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class CallbackDispatcher(val target: Any, val type: Int) :
    functions.RxFunction<Any?, Any?>, functions.RxConsumer<Any?>, SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        // The target must be a TopicFragment here, or the cast throws; emitting 0 triggers a fresh
        // topic fetch.
        with(target as TopicFragment) {
            viewModel.reloadSubject.onNext(0)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun apply(t: Any?): Any? {
        return (target as (Any?) -> Any?).invoke(t)
    }

    @Suppress("UNCHECKED_CAST")
    override fun accept(t: Any?) {
        (target as (Any?) -> Any?).invoke(t)
    }
}
