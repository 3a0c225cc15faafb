package app.ui.refresh

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.swiperefreshlayout.widget.i_2
import app.disposables.DisposableBase
import app.observers.EventObserver

class SwipeRefreshSubscription(
    val refreshLayout: SwipeRefreshLayout,
    val observer: EventObserver<Unit>
) : DisposableBase(), i_2 {

    override fun onDispose() {
        refreshLayout.setOnRefreshListener(null)
    }

    override fun f() {
        // Refresh events that arrive after disposal are dropped, even if the listener is still
        // attached.
        if (!disposed.get()) observer.onNext(Unit)
    }
}
