package span

import android.text.TextPaint
import android.text.style.ClickableSpan

/** A clickable stretch of text from [start] to [end]; underlined only when [underlineText] is set. */
abstract class ClickSpan(val start: Int, val end: Int, private val underlineText: Boolean) : ClickableSpan() {

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = underlineText
    }
}
