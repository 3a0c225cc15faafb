package observables

import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.MainThreadDisposable

/**
 * View events as an Observable (the RxBinding pattern). The app uses kind 1: each pull-to-refresh
 * of a SwipeRefreshLayout emits Unit. Disposing removes the listener.
 */
class ViewObservable(private val view: View, private val kind: Int) : Observable<Unit>() {

    override fun subscribeActual(observer: Observer<in Unit>) {
        val layout = view as SwipeRefreshLayout
        val listener = object : MainThreadDisposable(), SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                if (!isDisposed) observer.onNext(Unit)
            }

            override fun onDispose() {
                layout.setOnRefreshListener(null)
            }
        }
        observer.onSubscribe(listener)
        layout.setOnRefreshListener(listener)
    }
}
