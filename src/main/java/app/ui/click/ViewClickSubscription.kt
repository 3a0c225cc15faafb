package app.ui.click

import android.view.View
import io.reactivex.Observer
import io.reactivex.android.MainThreadDisposable

/** Emits [Unit] to [observer] on each click of [view] until disposed, which removes the listener. */
class ViewClickSubscription(
    private val view: View,
    private val observer: Observer<in Unit>
) : MainThreadDisposable(), View.OnClickListener {
    override fun onClick(v: View) {
        if (!isDisposed) observer.onNext(Unit)
    }

    override fun onDispose() {
        view.setOnClickListener(null)
    }
}
