package com.torletor.app.ui.bookshelf.readlog

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import app.util3.AppUtils

class ReadLogItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect, view: View, parent: RecyclerView,
        state: RecyclerView.State) {

        super.getItemOffsets(outRect, view, parent, state)

        // Only the first item gets a top gap; every item gets side and bottom spacing, all scaled
        // through AppUtils.dpToPx.
        val position = parent.getChildAdapterPosition(view)
        if (position == 0) {
            outRect.top = AppUtils.dpToPx(12)
        }
        outRect.left = AppUtils.dpToPx(16)
        outRect.right = AppUtils.dpToPx(20)
        outRect.bottom = AppUtils.dpToPx(7)
    }

}
