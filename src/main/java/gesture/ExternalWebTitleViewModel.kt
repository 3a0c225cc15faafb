package gesture

import android.view.View

/**
 * The title bar of an external web page as WidgetGestureListener kind 0 sees it: a long press is
 * passed to longClickListener with the page's content view; with no listener nothing happens.
 */
class ExternalWebTitleViewModel(private val content: View) {
    var longClickListener: View.OnLongClickListener? = null

    fun contentView(): View = content
}
