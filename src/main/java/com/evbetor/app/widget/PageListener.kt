package com.evbetor.app.widget

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

/**
 * Click span FolderTextView lays over its text: a click toggles between the folded and the
 * expanded text. The text keeps its own colour and gets no underline.
 */
class PageListener(val view: FolderTextView) : ClickableSpan() {
    override fun onClick(widget: View) {
        view.expand = !view.expand
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false
    }
}
