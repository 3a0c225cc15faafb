/*
 * Binds each topic to a list row. The cover image uses the same placeholder while loading and on
 * failure, the title and intro are localized, and the book and read counts are formatted into
 * string resources.
 */
package com.evbetor.app.ui.booktopic

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mirotro.academy.R
import model.BookTopic
import util.StringUtils
import java.util.ArrayList

class BookTopicAdapter : BaseQuickAdapter<BookTopic, BaseViewHolder>(R.layout.book_topic_item, ArrayList()) {

  override fun convert(helper: BaseViewHolder, bookTopic: BookTopic) {
    Glide.with(helper.itemView.context)
      .load(bookTopic.topicCover)
      .apply(RequestOptions().placeholder(R.drawable.place_holder_cover).error(R.drawable.place_holder_cover))
      .into(helper.getView<ImageView>(R.id.book_topic_item_cover))
    // format fills the resource string's placeholder with the count, so those resources must
    // contain a matching format specifier.
    helper.setText(R.id.book_topic_item_title, StringUtils.localize(bookTopic.topicName))
      .setText(R.id.book_topic_item_book_num, mContext.getString(R.string.book_topic_list_book).format(bookTopic.bookNum))
      .setText(R.id.book_topic_item_read_num, mContext.getString(R.string.book_topic_list_read_num).format(bookTopic.readNum))
      .setText(R.id.book_topic_item_sub_content, StringUtils.localize(bookTopic.intro))
  }

  /**
   * The stable item id comes from the topic's id. A position with no item, or an item with no id,
   * yields 0.
   */
  override fun getItemId(position: Int): Long = getItem(position)?.id?.toLong() ?: 0L
}
