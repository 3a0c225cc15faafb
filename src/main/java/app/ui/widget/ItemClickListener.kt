package app.ui.widget

import android.view.View

/** A tap on the child at index of a flow layout (FlowLayout, GridFlowLayout). */
interface ItemClickListener {
    fun onItemClickAt(parent: View, itemView: View, index: Int)
}
