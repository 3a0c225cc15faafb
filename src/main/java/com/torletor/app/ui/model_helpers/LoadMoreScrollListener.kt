/*
 * Adds enabled and finished switches that checkLoadMore reads before calling onRefresh; reset
 * reopens both and rearms the loading gate.
 */
package com.torletor.app.ui.model_helpers

import androidx.recyclerview.widget.RecyclerView

abstract class LoadMoreScrollListener(layoutManager: RecyclerView.LayoutManager) :
    EndlessScrollListener(layoutManager),
    Refreshable {

    var finished = false
    var enabled = true

    fun reset() {
        enabled = true
        finished = false
        previousTotal = 0
        loading = true
    }
}
