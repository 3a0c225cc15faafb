/*
 * Emits a TextView's text to each subscriber, starting with its current value. Kind 0 yields
 * after-change events carrying the editable; any other kind yields the text itself.
 */
package textwatch

import android.widget.TextView
import io.reactivex.Observer
import io.reactivex.Observable

internal class TextViewInitialValueObservable(
    private val view: TextView,
    private val kind: Int
) : Observable<Any>() {

    override fun subscribeActual(observer: Observer<in Any>) {
        // Create new instance every time subscribed.
        val watcherSubscription = when (kind) {
            0 -> TextViewWatcherSubscription(view, observer, 0)
            else -> TextViewWatcherSubscription(view, observer, 1)
        }

        // Every subscriber gets its own watcher, and the current value is sent synchronously once
        // the watcher is registered.
        observer.onSubscribe(watcherSubscription)
        view.addTextChangedListener(watcherSubscription)

        val initialValue = when (kind) {
            0 -> TextViewAfterTextChangeEvent(view, view.editableText)
            else -> view.text
        }
        observer.onNext(initialValue)
    }
}
