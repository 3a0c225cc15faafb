package group.deny.app.reader.mark

import android.graphics.Color
import android.text.format.DateFormat
import app.model.Bookmark
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mirotro.academy.R
import group.deny.reader.config.OptionConfig
import java.text.NumberFormat

/**
 * The reader's bookmark list: each row shows the chapter title, the marked text and the date the
 * mark was made, in the colours of the reader's theme.
 */
class BookmarkAdapter(layoutResId: Int) : BaseQuickAdapter<Bookmark, BaseViewHolder>(layoutResId) {
    var optionConfig: OptionConfig? = null

    /** The same config under the name the bookmark state handler uses. */
    var options: OptionConfig?
        get() = optionConfig
        set(value) {
            optionConfig = value
        }

    var percentFormat: NumberFormat = NumberFormat.getPercentInstance()

    override fun convert(helper: BaseViewHolder, item: Bookmark) {
        val night = optionConfig?.theme?.isNightMode() ?: false
        helper.setText(R.id.book_mark_title, item.chapterTitle)
            .setText(R.id.book_mark_desc, item.markDesc)
            .setText(R.id.book_mark_time, DateFormat.format("yyyy-MM-dd HH:mm", item.createTime * 1000L))
            .setTextColor(R.id.book_mark_title, Color.parseColor(if (night) "#979697" else "#333333"))
            .setTextColor(R.id.book_mark_desc, Color.parseColor(if (night) "#797979" else "#666666"))
    }
}
