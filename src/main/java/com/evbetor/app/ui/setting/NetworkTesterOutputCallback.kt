/*
 * Renders the whole console text as HTML, turning newlines into breaks and coloring √ green and ×
 * red.
 */
package com.evbetor.app.ui.setting

import android.text.Html
import android.view.View

class NetworkTesterOutputCallback(private val activity: NetworkTesterActivity) : (String) -> Unit {
    override fun invoke(p1: String) {
        activity.mConsole.text = Html.fromHtml(p1.replace("\n", "<br/>")
                .replace("√", "<span style='color:#00ff00'>√</span>")
                .replace("×", "<span style='color:#ff0000'>×</span>"), Html.FROM_HTML_MODE_COMPACT)
        // Posting the scroll lets the new text lay out first, so fullScroll reaches the real
        // bottom.
        activity.mScroller.post { activity.scrollToEnd() }
    }

    private fun NetworkTesterActivity.scrollToEnd() {
        mScroller.fullScroll(View.FOCUS_DOWN)
    }
}
