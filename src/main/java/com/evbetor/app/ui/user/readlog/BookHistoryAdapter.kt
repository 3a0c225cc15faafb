/*
 * Binds each read-log entry to a shelf row showing the book name, the current chapter, a
 * chapter-count line and a cover image loaded with Glide.
 */
package com.evbetor.app.ui.user.readlog

import android.content.Context
import android.widget.ImageView
import app.model.ReadLogItem
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mirotro.academy.R
import image.ImageOptions
import util.StringUtils

class BookHistoryAdapter(
    val appContext: Context
) : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.yl_meread_shlef_list_item_book, ArrayList()) {

    override fun convert(helper: BaseViewHolder, item: Any) {
        // Items are held as Any, so anything that is not a ReadLogItem throws ClassCastException
        // here.
        item as ReadLogItem
        helper.setText(R.id.item_shelf_name, StringUtils.toDisplayText(item.bookName))
        helper.setText(
            R.id.store_item_book_chapter,
            mContext.getString(R.string.read_progress_chapter)
                .format(item.chapterTitle)
        )
        val status = item.bookStatus
        val allCount = item.bookChapters
        // A bookStatus of 2 picks my_read_log_status2 and any other value picks
        // my_read_log_status; both get bookChapters, so status 2 with 120 chapters formats 120
        // into the first string.
        if (status == 2) {
            helper.setText(
                R.id.item_shelf_state,
                mContext.getString(R.string.my_read_log_status2)
                    .format(allCount)
            )
        } else {
            helper.setText(
                R.id.item_shelf_state,
                mContext.getString(R.string.my_read_log_status)
                    .format(allCount)
            )
        }
        // Glide is tied to the context passed into the constructor rather than mContext, and the
        // same placeholder drawable shows both while loading and on failure.
        Glide.with(appContext)
            .load(item.bookCover)
            .transition(ImageOptions.defaultOptions())
            .placeholder(R.drawable.place_holder_cover)
            .error(R.drawable.place_holder_cover)
            .into(helper.getView<ImageView>(R.id.item_shelf_cover))
    }
}
