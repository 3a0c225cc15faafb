/*
 * Binds each ReadLogItem of the reading history to one bookshelf_list_item_book row, showing the
 * title, a progress line built from the chapter title, a chapter-count line and a cover.
 * BaseQuickAdapter calls convert once per bound position, so every view is set on each call and
 * nothing is left over from a recycled row.
 */
package com.evbetor.app.ui.user.readlog

import android.content.Context
import android.widget.ImageView
import androidx.collection.ArraySet as CompactSet
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evbetor.app.R
import com.bumptech.glide.Glide as ImageLoader
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import model.ReadLogItem
import java.util.ArrayList

class BookHistoryAdapter2(val context: Context) : BaseQuickAdapter<ReadLogItem, BaseViewHolder>(R.layout.bookshelf_list_item_book, ArrayList()) {
    var selectedPosition = CompactSet<Int>(0)

    override fun convert(holder: BaseViewHolder, item: ReadLogItem) {
        holder.setText(R.id.list_item_book_title, util.StringUtils.convert(item.bookName))
        holder.setText(R.id.list_item_book_desc, util.StringUtils.convert(String.format(mContext.getString(R.string.read_progress_chapter), item.chapterTitle)))
        // A bookStatus of exactly 2 selects the my_read_log_status2 format, and every other value
        // uses my_read_log_status. Both formats receive bookChapters.
        if (item.bookStatus == 2) {
            holder.setText(R.id.list_item_book_part_count, util.StringUtils.convert(String.format(mContext.getString(R.string.my_read_log_status2), item.bookChapters)))
        } else {
            holder.setText(R.id.list_item_book_part_count, util.StringUtils.convert(String.format(mContext.getString(R.string.my_read_log_status), item.bookChapters)))
        }
        val cover = holder.getView<ImageView>(R.id.list_item_book_cover)
        val coverUrl = item.bookCover
        // Glide is bound to the constructor's context, and the placeholder and error use the same
        // drawable, so an empty or failing cover URL still shows it.
        val request = ImageLoader.with(context).load(coverUrl)
        request.transition(DrawableTransitionOptions.withCrossFade())
        request.placeholder(R.drawable.ic_holder_colorful).error(R.drawable.ic_holder_colorful).into(cover)
    }
}
