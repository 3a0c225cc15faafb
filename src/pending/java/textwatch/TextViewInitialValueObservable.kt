package textwatch

import android.widget.TextView
import reactive.EventObserver
import reactive.PageCursor

internal class TextViewInitialValueObservable(
    private val view: TextView,
    private val kind: Int
) : PageCursor() {

    override fun subscribeActual(observer: EventObserver<Any>) {
        // Create new instance every time subscribed.
        val watcherSubscription = when (kind) {
            0 -> TextViewWatcherSubscription(view, observer, 0)
            else -> TextViewWatcherSubscription(view, observer, 1)
        }

        observer.onSubscribe(watcherSubscription)
        // The watcher is attached before the current value is sent, so the subscriber gets the
        // present text first and every later change after it.
        view.addTextChangedListener(watcherSubscription)

        val initialValue = when (kind) {
            // editableText is null for a non-editable TextView, which is why the event's editable
            // is nullable.
            0 -> TextViewAfterTextChangeEvent(view, view.editableText)
            else -> view.text
        }
        observer.onNext(initialValue)
    }
}
