/*
 * Turns each pull-to-refresh on a SwipeRefreshLayout into a Unit emission for an RxJava Observer;
 * disposing detaches the listener on the main thread.
 */
package app.ui.refresh

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import io.reactivex.Observer
import io.reactivex.android.MainThreadDisposable

class SwipeRefreshSubscription(
    val refreshLayout: SwipeRefreshLayout,
    val observer: Observer<in Unit>
) : MainThreadDisposable(), SwipeRefreshLayout.OnRefreshListener {

    override fun onDispose() {
        refreshLayout.setOnRefreshListener(null)
    }

    override fun onRefresh() {
        if (!isDisposed) observer.onNext(Unit)
    }
}
