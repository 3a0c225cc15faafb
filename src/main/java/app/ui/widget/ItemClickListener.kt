package app.ui.widget

import android.view.View

/** A tap on one child of a flow layout: the layout, the tapped child and the child's index. */
fun interface ItemClickListener {
    fun onItemClick(parent: View, itemView: View, index: Int)
}
