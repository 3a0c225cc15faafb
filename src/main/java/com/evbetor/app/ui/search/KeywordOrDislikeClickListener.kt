/*
 * One listener serves two screens, and which constructor ran decides kind. Kind 0 forwards a
 * tapped hint keyword to the hosting SearchActivity as a history event. Kind 1 drops a disliked
 * shelf recommendation: it tells the book repository, logs an analytics event, removes the item
 * from the pending list and the adapter, and dismisses the highlight.
 */
package com.evbetor.app.ui.search

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.evbetor.app.ad.AdUtils
import com.torletor.app.ui.bookshelf.shelf.ShelfFragment
import group.deny.app.analytics.AnalyticsTracker
import group.deny.highlight.HighlightHandler

// Opens a hot keyword search, or removes a disliked recommendation from the shelf.
class KeywordOrDislikeClickListener : View.OnClickListener {
    val kind: Int
    val owner: Any
    val position: Int
    val payload: Any

    // Click on the keyword at keywordPos of the hint list.
    constructor(fragment: SearchHintFragment, keywords: List<*>, keywordPos: Int) {
        kind = 0
        owner = fragment
        position = keywordPos
        payload = keywords
    }

    // Dislike of the shelf recommendation at index.
    constructor(highlight: ShelfFragment, index: Int, handler: HighlightHandler) {
        kind = 1
        owner = highlight
        position = index
        payload = handler
    }

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val fragment = owner as SearchHintFragment
                val keywords = payload as List<*>
                // If the fragment is detached or its host is not a SearchActivity, the keyword
                // click does nothing.
                if (fragment.activity != null && fragment.activity is SearchActivity) {
                    (fragment.activity as SearchActivity).onHistoryEvent(
                        SearchActivity.HistoryEvent.EVENT.setKeyword(keywords[position] as CharSequence)
                    )
                }
            }
            else -> {
                val fragment = owner as ShelfFragment
                val handler = payload as HighlightHandler
                val book = fragment.adapter.data[position].bookShelf
                val viewModel = fragment.getShelfViewModel()
                // This throws NumberFormatException if recommendBookId is not a plain integer
                // string.
                val bookId = Integer.parseInt(book.recommendBookId)
                viewModel.addDisposable(viewModel.bookRepository.markUnlikeRecommendBook(bookId, null).subscribe())
                val adapter = fragment.adapter
                val groupId = adapter.data[position].currentPosition.toString()
                val bookIdText = book.recommendBookId
                // The camelCase and snake_case keys carry the same two values.
                val json = org.json.JSONObject().put("bookId", bookIdText).put("groupId", groupId)
                json.put("book_id", bookIdText)
                json.put("group_id", groupId)
                AnalyticsTracker.track("in_library_recommend_dislike", json)
                // This must run before adapter.remove, because afterwards the same position points
                // at the next item or past the end.
                fragment.getShelfViewModel().pendingBooks.remove(adapter.data[position])
                adapter.remove(position)
                handler.dismiss()
                // When the last recommendation is removed, the shelf renders an empty book list.
                if (adapter.data.isEmpty()) {
                    fragment.showBooks(emptyList())
                }
            }
        }
        // This runs for both kinds, after the click is handled.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
