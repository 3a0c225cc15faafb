package link

import android.text.Spannable
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import span.ClickableTextSpan

/**
 * Hands touches on textView to the ClickableSpan under them: the span shows pressed while the
 * finger is down and is clicked when it is lifted over the same span. True while a span is touched.
 */
class LinkTouchHandler(private val textView: TextView) : View.OnTouchListener {
    private var touched: ClickableSpan? = null

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        val text = textView.text as? Spannable ?: return false
        val span = spanAt(text, event)
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                touched = span
                press(true)
            }
            MotionEvent.ACTION_UP -> {
                val down = touched
                press(false)
                touched = null
                if (down != null && down == span) down.onClick(textView)
                return down != null
            }
            MotionEvent.ACTION_CANCEL -> {
                press(false)
                touched = null
            }
        }
        return touched != null
    }

    private fun press(pressed: Boolean) {
        (touched as? ClickableTextSpan)?.pressed = pressed
        textView.invalidate()
    }

    private fun spanAt(text: Spannable, event: MotionEvent): ClickableSpan? {
        val layout = textView.layout ?: return null
        val x = event.x.toInt() - textView.totalPaddingLeft + textView.scrollX
        val y = event.y.toInt() - textView.totalPaddingTop + textView.scrollY
        val offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x.toFloat())
        return text.getSpans(offset, offset, ClickableSpan::class.java).firstOrNull()
    }
}
