package widget

import android.text.Editable
import android.text.TextWatcher

/** A text watcher that hands the text to [action] after each change. */
class TextWatcherAdapter(private val action: (text: Any?) -> Unit) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        action(s)
    }
}
