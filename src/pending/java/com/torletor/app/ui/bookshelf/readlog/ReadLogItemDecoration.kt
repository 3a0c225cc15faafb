package com.torletor.app.ui.bookshelf.readlog

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import j2.b.f.a.r.c.x1_2

class ReadLogItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect, view: View, parent: RecyclerView,
        state: RecyclerView.State) {

        super.getItemOffsets(outRect, view, parent, state)

        // Only the first item gets a top gap; every item gets side and bottom spacing, all scaled
        // through x1_2.x.
        val position = parent.getChildAdapterPosition(view)
        if (position == 0) {
            outRect.top = x1_2.x(12)
        }
        outRect.left = x1_2.x(16)
        outRect.right = x1_2.x(20)
        outRect.bottom = x1_2.x(7)
    }

}
