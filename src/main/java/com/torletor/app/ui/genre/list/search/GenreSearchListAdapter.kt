/*
 * Binds each SearchBook into an item_genre_book_list row. The row shows a shortened word count,
 * the trimmed intro, the name and the category followed by a bullet, and loads the cover from
 * item.cover?.vert with place_holder_cover and default_img drawables. Stable ids come from the
 * book id.
 */
package com.torletor.app.ui.genre.list.search

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evbetor.app.ad.AdUtils
import com.mirotro.academy.R
import java.text.DecimalFormat
import app.model.SearchBook

class GenreSearchListAdapter : BaseQuickAdapter<SearchBook, BaseViewHolder>(R.layout.item_genre_book_list) {

    override fun convert(helper: BaseViewHolder, item: SearchBook) {
        // The adapter library's setGone shows the view when its flag is true, so the word count
        // appears only for a positive wordCount.
        helper.setGone(R.id.genre_item_book_words, item.wordCount > 0)
            .setText(R.id.genre_item_book_words, mContext.getString(R.string.word_count_unit).format(run {
                val count: Float
                val unit: String
                // Scales by the largest unit reached: 25300 gives 2.53 shown as "2.5" plus the
                // ten-thousand unit, 3000 gives "3" plus the thousand unit, and 850 stays "850"
                // with no unit.
                if (item.wordCount >= 10000) {
                    count = item.wordCount / 10000f
                    unit = mContext.getString(R.string.word_count_ten_thousand)
                } else if (item.wordCount >= 1000) {
                    count = item.wordCount / 1000f
                    unit = mContext.getString(R.string.word_count_thousand)
                } else {
                    count = item.wordCount.toFloat()
                    unit = ""
                }
                // The regex drops a trailing dot with only zeros after it, e.g. "3.0" becomes "3",
                // before the unit is appended.
                DecimalFormat("####.#").format(count).replaceFirst("\\.[0]+$".toRegex(), "") + unit
            }))
            .setText(R.id.genre_item_book_desc, item.intro.trim())
            .setText(R.id.genre_item_book_name, item.name)
            .setVisible(R.id.genre_item_result_status, false)
            .setText(R.id.genre_item_category, "${item.category}\u2022")
        com.bumptech.glide.b_2.d(mContext).l(item.cover?.vert).a(AdUtils.createPlaceholderOptions(R.drawable.place_holder_cover).error(R.drawable.default_img)).I(image.ImageOptions.defaultTransition()).E(helper.getView<ImageView>(R.id.genre_item_book_cover))
    }

    /**
     * Falls back to 0 when there is no item at the position or it has no id.
     */
    override fun getItemId(position: Int): Long = getItem(position)?.id?.toLong() ?: 0L
}
