package app.preview

import android.view.View

/**
 * Swallows long presses on a picture (kind 0, the preview page) or on the reader's touch view
 * (kind 1), so neither opens a context menu nor starts a selection.
 */
class ImageLongPressListener(@JvmField val kind: Int) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean = true
}
