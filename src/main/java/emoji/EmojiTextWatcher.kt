package emoji

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/** The text watcher an emoji edit text helper installs; no emoji font is loaded here. */
class EmojiTextWatcher(private val editText: EditText) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {}
}
