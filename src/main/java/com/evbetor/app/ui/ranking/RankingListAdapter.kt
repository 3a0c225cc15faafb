/*
 * Binds one ranked book per row. Category, formatted word count, trimmed intro and name go into
 * text views, and the book's vertical cover is loaded into the cover view through Glide. Item ids
 * are the book ids, which the list fragment reads back on click.
 */
package com.evbetor.app.ui.ranking

import android.widget.ImageView
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import app.model.RankBook as RankingBook
import com.mirotro.academy.R
import i.m.a.c.e.m.v.AppHelpers

class RankingListAdapter : BaseQuickAdapter<RankingBook, BaseViewHolder>(R.layout.item_ranking_book) {

  override fun convert(holder: BaseViewHolder, item: RankingBook) {
    // detail_word_count is a format string that receives the count after AppHelpers.L1 formats it.
    holder.setText(R.id.ranking_item_book_category, item.category)
      .setText(R.id.ranking_item_book_words, mContext.getString(R.string.detail_word_count)
        .format(AppHelpers.L1(item.wordCount)))
      .setText(R.id.ranking_item_book_desc, item.intro.trim())
      .setText(R.id.ranking_item_book_name, item.name)
    // While the cover loads, the placeholder shows. If loading fails, the error drawable replaces
    // it.
    val coverView = holder.getView<ImageView>(R.id.ranking_item_book_cover)
    // Glide request manager for the view's context
    com.bumptech.glide.Glide.with(coverView.context)
      .load(item.bookCover?.vert)
      .apply(RequestOptions().placeholder(R.drawable.place_holder_cover).error(R.drawable.sx_default_cover))
      .transition(DrawableTransitionOptions.withCrossFade())
      .into(coverView)
  }

  override fun getItemId(position: Int): Long {
    // Falls back to 0 when the position has no item or the item has no bookId.
    return getItem(position)?.bookId?.toLong() ?: 0
  }
}
