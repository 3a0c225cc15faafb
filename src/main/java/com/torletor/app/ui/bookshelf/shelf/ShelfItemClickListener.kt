/*
 * Handles taps on shelf rows for a ShelfFragment. A tap on a row's recommend-action icon opens an
 * overlay with an unlike view whose button goes to KeywordOrDislikeClickListener. A plain tap
 * toggles selection in edit mode, or else opens the row's book and logs an event for recommended
 * entries.
 */
package com.torletor.app.ui.bookshelf.shelf

import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.google.android.gms.measurement.internal.w_2
import com.google.android.gms.measurement.internal.x_2
import com.evbetor.app.ad.AdUtils
import com.evbetor.app.ui.search.KeywordOrDislikeClickListener
import com.mirotro.academy.R
import group.deny.app.analytics.AnalyticsTracker
import group.deny.highlight.HighlightHandler
import app.model.ExtendBookShelf

class ShelfItemClickListener(private val fragment: ShelfFragment) : OnItemClickListener() {
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        super.onItemChildClick(adapter, view, position)
        when (view.id) {
            R.id.iv_recommend_action -> {
                // Child-click positions leave out header rows, but getViewByPosition takes a
                // layout position, so the header count is added: with one header, data position 3
                // looks up row 4.
                val actionView =
                    fragment.adapter.getViewByPosition(fragment.adapter.headerLayoutCount + position, R.id.iv_recommend_action)

                val unlikeView =
                    LayoutInflater.from(fragment.requireContext()).inflate(R.layout.layout_lib_recommend_unlike, null)

                // If the icon has no view, nothing is shown and the inflated unlike view is
                // dropped.
                if (actionView != null) {
                    val highlight = HighlightHandler(fragment.requireActivity())
                    highlight.highlight(ShelfHighlightFactory(actionView, unlikeView))
                    val controller = highlight.controller
                    // These are set before show(): highlighting off, back presses intercepted,
                    // transparent background.
                    controller.highlightView.enableHighlight = false
                    controller.highlightView.interceptBackPressed = true
                    val color = ContextCompat.getColor(fragment.requireContext(), R.color.transparent)
                    controller.highlightView.setBackgroundColor(color)
                    controller.show()
                    // The unlike button gets this row's position and this handler.
                    unlikeView.findViewById<View>(R.id.unlike).setOnClickListener(
                        KeywordOrDislikeClickListener(fragment, position, highlight)
                    )
                }
            }
        }

    }

    override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Edit mode is read from the list's current adapter, and the binding must still exist or
        // the !! throws.
        if ((fragment.binding!!.shelfList.adapter as ShelfSelectAdapter).editMode) {
            fragment.adapter.apply { this.toggleSelection(position) }
        } else {
            val extendBookShelf = (fragment.adapter.data[position] as ExtendBookShelf)
            val bookShelf = extendBookShelf.bookShelf
            // A book id of -1 marks a recommended entry rather than a shelved book.
            if (bookShelf.bookId == -1) {
                val bookId = bookShelf.recommendBookId
                val currentPosition = extendBookShelf.currentPosition
                x_2.j(fragment.requireContext(), "library", bookId.toInt())
                // The same id and group go under both camelCase and snake_case keys, with the
                // group as text: position 2 gives "2".
                val groupId = currentPosition.toString()
                val pendingAnalyticsBody = org.json.JSONObject().put("bookId", bookId).put("groupId", groupId)
                pendingAnalyticsBody.put("book_id", bookId)
                pendingAnalyticsBody.put("group_id", groupId)
                AnalyticsTracker.track("in_library_recommend_click", pendingAnalyticsBody)
            } else {
                // Shelved books pass the adapter's item id as an Int, not the row's bookId.
                w_2.n(
                    fragment.requireContext(),
                    adapter.getItemId(position).toInt(),
                    0,
                    "library",
                    null,
                    40
                )
            }
        }
    }
}
