/*
 * Fills each topic_item row from a TopicBook. It loads the vertical cover, using the same
 * placeholder drawable while loading and on error, and sets the title, category/word-count line,
 * status line, intro and short intro. The shelf button's text, background and icon all follow the
 * book's selected flag. Clicks on the shelf group are registered as child clicks, so the adapter's
 * item-child-click listener receives them.
 */
package com.evbetor.app.ui.booktopic.booktopiclist

import android.widget.ImageView
import androidx.annotation.StringRes
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evbetor.app.ad.AdUtils
import com.mirotro.academy.R
import app.model.TopicBook
import app.util3.AppUtils
import util.StringUtils

class TopicAdapter :
    BaseQuickAdapter<TopicBook, BaseViewHolder>(R.layout.topic_item, ArrayList()) {

    /**
     * Uses the book id as the row id, falling back to 0 when the position has no item or the book
     * has no id.
     */
    override fun getItemId(position: Int): Long {
        return getItem(position)?.bookId?.toLong() ?: 0
    }

    override fun convert(helper: BaseViewHolder, topicBook: TopicBook) {
        Glide.with(helper.itemView.context).load(topicBook.cover?.vert)
            .apply(
                AdUtils.placeholderOptions(R.drawable.place_holder_cover)
                    .error(R.drawable.place_holder_cover)
            )
            .into(helper.getView<ImageView>(R.id.topic_item_cover))

        // Title
        helper.setText(R.id.topic_item_title, StringUtils.convert(topicBook.name))

        // Add to book shelf
        @StringRes val addToShelfHint = if (topicBook.selected) {
            // A selected book shows the already-on-shelf text; otherwise the row offers to add it.
            R.string.detail_already_detail
        } else {
            R.string.add_to_bookshelf
        }

        // In the status line, a status of 2 shows the finished label and any other value shows the
        // publishing label, each followed by the formatted word count.
        helper.setText(R.id.topic_item_shelf_hint, StringUtils.convert(mContext.getString(addToShelfHint)))
            .setText(
                R.id.topic_item_sub_title, AdUtils.format(
                    arrayOf(
                        topicBook.className,
                AppUtils.formatWordCount(mContext, topicBook.wordCount)
                    ), 2, "%s", "format(...)")
            )
            .setText(
                R.id.topic_item_sub_staus, AdUtils.format(
                    arrayOf<Any?>(
                        if (topicBook.status == 2) mContext.getString(R.string.book_finished_briefness)
                        else mContext.getString(R.string.book_publishing_briefness), AppUtils.formatWordCount(mContext, topicBook.wordCount)
                    ), 2, "%s | %s", "format(...)"
                )
            )
            .addOnClickListener(R.id.topic_item_shelf_group)
            .setBackgroundRes(R.id.topic_item_shelf_group, if (topicBook.selected) R.drawable.bg_topic_on_shelf else R.drawable.bg_topic_add_shelf)
            .setImageResource(R.id.topic_item_shelf_img, if (topicBook.selected) R.drawable.ic_topic_on_shelf else R.drawable.ic_topic_add_shelf)
        // Surrounding whitespace is trimmed before the intro text is shown.
        helper.setText(R.id.topic_item_desc, StringUtils.convert(topicBook.intro.trim()))

        // Each description view is visible only when its text is non-empty, and is otherwise gone.
        helper.setText(R.id.topic_item_desc_dianping, StringUtils.convert(topicBook.shortIntro.trim()))
        // description
        helper.setGone(R.id.topic_item_desc, !topicBook.intro.isNullOrEmpty())
            .setGone(R.id.topic_item_desc_dianping, !topicBook.shortIntro.isNullOrEmpty())
    }
}
