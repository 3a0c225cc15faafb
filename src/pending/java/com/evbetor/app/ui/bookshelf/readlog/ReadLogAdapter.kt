/*
 * Binds each BookshelfItem to an item_readlog row. convert fills the title, the progress text and
 * a relative time, then loads the cover with Glide. getItemId gives each row the book's id.
 */
package com.evbetor.app.ui.bookshelf.readlog

import android.text.format.DateUtils
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evbetor.app.R
import image.ImageOptions
import model.BookshelfItem

class ReadLogAdapter : BaseQuickAdapter<BookshelfItem, BaseViewHolder>(R.layout.item_readlog) {

    override fun convert(helper: BaseViewHolder, item: BookshelfItem) {
        // The progress value goes into the read_progress format string. readLog.time is multiplied
        // by 1000 to give milliseconds, then shown relative to now with minute resolution.
        helper.setText(R.id.title, item.book.title)
            .setText(R.id.subtitle, String.format(mContext.getString(R.string.read_progress), item.readLog.progress))
            .setText(
                R.id.time,
                DateUtils.getRelativeTimeSpanString(
                    item.readLog.time * 1000L,
                    System.currentTimeMillis(),
                    DateUtils.MINUTE_IN_MILLIS
                )
            )

        // The cover is nullable, so a book without a cover passes null to load.
        Glide.with(mContext)
            .load(item.book.cover?.url)
            .apply(RequestOptions().placeholder(R.drawable.ic_launcher_background).error(R.drawable.taurus_placeholder))
            .transition(ImageOptions.transitionOptions())
            .into(helper.getView<View>(R.id.icon) as ImageView)
    }

    /**
     * Ids come from the book id, so two entries for the same book would share an id.
     */
    override fun getItemId(position: Int): Long {
        return data[position].book.id.toLong()
    }
}
