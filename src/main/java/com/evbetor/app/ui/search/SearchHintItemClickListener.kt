/*
 * Two click sources on the hint screen are handled here. Keyword taps become a keyword history
 * event on the hosting SearchActivity. Book taps report a search_explore item click along with the
 * section id.
 */
package com.evbetor.app.ui.search

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.gms.measurement.internal.x_2
import group.deny.app.analytics.AnalyticsTracker
import model.Book
import app.ui.widget.ItemClickListener

// Handles clicks on hint keywords and on recommended books in the search hint screen.
class SearchHintItemClickListener(
   val fragment: SearchHintFragment
) : ItemClickListener, BaseQuickAdapter.OnItemClickListener {
   override fun onItemClick(
      parent: View, itemView: View, index: Int
   ) {
      // The index points into displayedKeywords, so it must match the list the keyword view was
      // built from.
      val keyword = fragment.displayedKeywords[index]
      if (fragment.activity != null && fragment.activity is SearchActivity) {
         (fragment.activity as SearchActivity).onHistoryEvent(
            SearchActivity.HistoryEvent.EVENT.setKeyword(
               keyword
            )
         )
      }

   }

   override fun onItemClick(
      adapter: BaseQuickAdapter<*, *>, view: View, position: Int
   ) {
      // The adapter's items are assumed to be Book, and any other type throws ClassCastException.
      val book = adapter.getItem(position) as Book
      x_2.j(fragment.requireContext(), "search_explore", book.id)
      AnalyticsTracker.trackItemClick(
         0,
         position,
         fragment.sectionId.toString(),
         "search_explore",
         null,
         book.id.toString()
      )

   }
}
