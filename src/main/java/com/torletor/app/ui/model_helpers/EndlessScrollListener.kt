/*
 * Watches a RecyclerView's scrolling and asks for the next page when the last visible item comes
 * within a threshold of the list's end. Both scroll callbacks funnel into checkLoadMore. Before
 * requesting, it sets loading and records the item count. The gate reopens when the count changes
 * during a scroll or when scrolling stops.
 */
package com.torletor.app.ui.model_helpers

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

abstract class EndlessScrollListener(val layoutManager: RecyclerView.LayoutManager) : RecyclerView.OnScrollListener() {
    var visibleThreshold = 5

    var previousTotal = 0
    /**
     * Starts true, so nothing is requested until the item count moves away from previousTotal
     * during a scroll or scrolling first stops.
     */
    var loading = true

    init {
        // staggered grids scale the threshold by the layout manager's span value
        if (layoutManager is StaggeredGridLayoutManager) {
            visibleThreshold *= layoutManager.spanCount
        } else if (layoutManager is GridLayoutManager) {
            visibleThreshold = visibleThreshold
        }
    }

    final override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // Going idle reopens the gate even if no new items arrived, and records the current
            // count as the baseline.
            if (loading) {
                loading = false
                previousTotal = layoutManager.itemCount
            }

            checkLoadMore()
        }
    }

    final override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val totalItemCount = layoutManager.itemCount
        if (loading && totalItemCount != previousTotal) {
            loading = false
        }
        checkLoadMore()
    }

    fun checkLoadMore() {
        var lastVisibleItemPosition = 0

        if (layoutManager is StaggeredGridLayoutManager) {
            val lastVisibleItemPositions = layoutManager.findLastVisibleItemPositions(null)

            var maxSize = 0
            // There is one position per span, and the largest is kept; an empty array leaves 0.
            for (i in lastVisibleItemPositions.indices) {
                if (i == 0) {
                    maxSize = lastVisibleItemPositions[i]
                } else if (lastVisibleItemPositions[i] > maxSize) {
                    maxSize = lastVisibleItemPositions[i]
                }
            }
            lastVisibleItemPosition = maxSize
        } else if (layoutManager is GridLayoutManager) {
            lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
        } else if (layoutManager is LinearLayoutManager) {
            lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
        }

        val totalItemCount = layoutManager.itemCount

        // With threshold 5 and 20 items, a last visible position of 15 gives 20, which is not
        // above 20, so nothing happens; 16 gives 21 and triggers a request.
        if (!loading && lastVisibleItemPosition + visibleThreshold > totalItemCount) {
            loading = true
            previousTotal = totalItemCount
            // Every subclass must be a LoadMoreScrollListener, or this cast throws
            // ClassCastException.
            val listener = this as LoadMoreScrollListener
            if (listener.enabled && !listener.finished) {
                listener.onRefresh()
            }
        }
    }
}
