package common.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/** Layout helpers of the load-more list. */
object ViewUtils {
    /** The layout inflated into the parent's context (not attached); null for the layout id 0. */
    @JvmStatic
    fun inflateLayout(parent: ViewGroup, layoutId: Int): View? =
        if (layoutId == 0) null else LayoutInflater.from(parent.context).inflate(layoutId, parent, false)

    /** Gives a view without layout params those of a whole-width list row. */
    @JvmStatic
    fun initItemView(itemView: View) {
        if (itemView.layoutParams == null) {
            itemView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }
}
