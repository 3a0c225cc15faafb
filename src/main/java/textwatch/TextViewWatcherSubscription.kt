/*
 * Forwards a TextView's edits to an observer, and removes itself from the view on dispose. Kind 0
 * emits a TextViewAfterTextChangeEvent from afterTextChanged; any other kind emits the raw text
 * from onTextChanged. Each edit therefore yields one emission.
 */
package textwatch

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import io.reactivex.android.MainThreadDisposable
import io.reactivex.Observer

internal class TextViewWatcherSubscription(
    private val view: TextView,
    private val observer: Observer<in Any>,
    private val kind: Int
) : MainThreadDisposable(), TextWatcher {

    override fun onDispose() = view.removeTextChangedListener(this)

    override fun onTextChanged(
        text: CharSequence,
        start: Int,
        before: Int,
        count: Int
    ) {
        when (kind) {
            0 -> {
            }
            else -> {
                // The watcher may still be attached after dispose, so every callback checks
                // isDisposed.
                if (!isDisposed) observer.onNext(text)
            }
        }
    }

    /**
     * This is required by TextWatcher, and no kind emits from it.
     */
    override fun beforeTextChanged(
        tv: CharSequence,
        start: Int,
        count: Int,
        after: Int
    ) {
    }

    override fun afterTextChanged(e: Editable) {
        when (kind) {
            0 -> {
                if (!isDisposed) observer.onNext(
                    TextViewAfterTextChangeEvent(view, e)
                )
            }
            else -> {
            }
        }
    }
}
