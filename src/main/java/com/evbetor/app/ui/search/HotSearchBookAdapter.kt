/*
 * Binds each row of a hot-search book ranking: rank number, top-three badge and colour, title, a
 * combined tag line and the cover image. The rank comes from the row's layout position, not from
 * the book.
 */
package com.evbetor.app.ui.search

import android.graphics.Color
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evbetor.app.ad.AdUtils
import com.evbetor.app.util.AppUtils
import com.mirotro.academy.R
import fe.DateRangeFormatter
import model.Book
import k3.ImageOptions

class HotSearchBookAdapter : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_hot_book_search) {

    override fun convert(holder: BaseViewHolder, item: Any?) {
        // A null item returns early and leaves the row as it was.
        val data = item as Book? ?: return
        val tvPos = holder.getView<TextView>(R.id.tv_pos)

        // Positions 0, 1 and 2 show the hot badge; row 3 onward hides it.
        val isHot = holder.layoutPosition < 3
        holder.setVisible(R.id.tv_hot, isHot)

        // The colour uses the same top-three cut, with one shared colour for every later row.
        when (holder.layoutPosition) {
            0 -> tvPos.setTextColor(Color.parseColor("#EB5567"))
            1 -> tvPos.setTextColor(Color.parseColor("#F5A623"))
            2 -> tvPos.setTextColor(Color.parseColor("#B8E986"))
            else -> tvPos.setTextColor(Color.parseColor("#333333"))
        }

        val wordCountText = AppUtils.formatWordCount(data.wordCount)
        val wordCount = AdUtils.formatMessage(
            arrayOf<Any?>(wordCountText), 1,
            mContext.getString(R.string.detail_word_count),
            "format(...)"
        )
        // Only status 2 counts as finished; any other value shows the publishing text.
        val status = if (data.status == 2) mContext.getString(R.string.book_finished) else mContext.getString(R.string.book_publishing)
        // The shown rank is one-based, so position 0 reads "1".
        holder.setText(R.id.tv_pos, (holder.layoutPosition + 1).toString())
            .setText(R.id.tv_book_name, data.title)
            .setText(R.id.tv_book_tag, StringBuilder().let { sb -> DateRangeFormatter.appendWithSeparators(sb, data.category, " • ", status, " • "); sb.append(wordCount).toString() })
        // Cover may be null; the placeholder shows while loading and on failure.
        Glide.with(mContext).load(data.cover?.vert)
            .placeholder(R.drawable.place_holder_cover)
            .error(R.drawable.place_holder_cover)
            .apply(ImageOptions.defaultOptions())
            .into(holder.getView<AppCompatImageView>(R.id.iv_cover))
    }

}
