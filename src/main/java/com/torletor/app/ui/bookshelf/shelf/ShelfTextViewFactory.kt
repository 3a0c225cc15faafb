/*
 * Creates each child view for a ViewSwitcher as a vertically centred, single-line TextView that
 * ends long text with an ellipsis, in dark grey, using the fragment's context.
 */
package com.torletor.app.ui.bookshelf.shelf

import android.graphics.Color
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.TextView
import android.widget.ViewSwitcher

class ShelfTextViewFactory(
    val fragment: ShelfFragment
) : ViewSwitcher.ViewFactory {
    override fun makeView(): View {
        val context = fragment.context
        return TextView(context).apply {
            gravity = Gravity.CENTER_VERTICAL
            setSingleLine()
            ellipsize = TextUtils.TruncateAt.END
            // Assigning textSize this way uses scaled pixels, so this is 13sp.
            textSize = 13f
            setTextColor(Color.parseColor("#333333"))
        }
    }
}
