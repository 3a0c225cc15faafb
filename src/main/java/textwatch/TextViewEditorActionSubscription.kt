/*
 * Passes a TextView's editor actions to an RxJava observer. An action the handled predicate
 * accepts is emitted as its id and reported consumed; any other action is left to the view.
 */
package textwatch

import android.view.KeyEvent
import android.widget.TextView
import io.reactivex.android.MainThreadDisposable
import io.reactivex.Observer

/**
 * Forwards editor actions of a [TextView] to an observer while [handled] accepts them.
 */
internal class TextViewEditorActionSubscription(
    private val view: TextView,
    private val observer: Observer<in Any>,
    private val handled: (Int) -> Boolean
) : MainThreadDisposable(), TextView.OnEditorActionListener {

    override fun onDispose() = view.setOnEditorActionListener(null)

    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        try {
            if (!isDisposed && handled(actionId)) {
                observer.onNext(actionId)
                return true
            }
        } catch (e: Exception) {
            // Any exception from the predicate or observer ends the stream and detaches the
            // listener.
            observer.onError(e)
            dispose()
        }
        return false
    }
}
