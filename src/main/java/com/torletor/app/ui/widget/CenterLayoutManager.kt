package com.torletor.app.ui.widget

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.language.dialog.SmoothScroller

/**
 * Horizontal, non-reversed linear layout manager whose smooth scrolls go through the project's
 * SmoothScroller.
 */
class CenterLayoutManager(context: Context) : LinearLayoutManager(context, HORIZONTAL, false) {

    @JvmField
    val reverseLayout = false

    override fun smoothScrollToPosition(
        recyclerView: RecyclerView,
        state: RecyclerView.State,
        position: Int
    ) {
        // The state argument is ignored. The scroller gets the context and the reverseLayout flag,
        // which is always false here.
        SmoothScroller(recyclerView.context, reverseLayout)
            .apply { targetPosition = position }
            .also { startSmoothScroll(it) }
    }

}
