package com.evbetor.app.widget

import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView

/** Makes a horizontal book row stop with an item in the middle after a fling. */
class RecyclerViewHelper : LinearSnapHelper() {
    fun attach(recyclerView: RecyclerView) = attachToRecyclerView(recyclerView)
}
