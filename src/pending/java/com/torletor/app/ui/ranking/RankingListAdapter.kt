/*
 * Binds ranking entries into item_ranking_list rows. The BaseQuickAdapter data is typed Any, and
 * both getItemId and convert cast each item to RankingItem. convert fills in the name, a shortened
 * word count, the intro, the tag, a finished or serial label chosen by status, and the cover
 * image. Each text passes through AppCompatHintHelper.k before it is set. The first three layout
 * positions get rank badge backgrounds.
 */
package com.torletor.app.ui.ranking

import android.widget.ImageView
import androidx.appcompat.widget.AppCompatHintHelper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evbetor.app.ui.accountcenter.record.subscribe.CoverOptions
import com.torletor.app.R
import java.text.DecimalFormat
import loader.ImageLoader
import model.RankingItem
import options.ImageOptions

class RankingListAdapter : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_ranking_list) {

    override fun getItemId(position: Int): Long {
        // A null item gives id 0.
        return (getItem(position) as RankingItem?)?.id ?: 0
    }

    override fun convert(baseViewHolder: BaseViewHolder, cacthItem: Any?) {
        val item = cacthItem as RankingItem
        baseViewHolder.setText(R.id.ranking_item_name, AppCompatHintHelper.k(item.name))

        // Example: a wordCount of 15300 is at least 10000, so popular becomes 1.53.
        // DecimalFormat("####.#") renders that as "1.5", and the ten-thousand unit string is
        // appended. A wordCount of 1500 gives "1.5" with the thousand unit, and 999 stays "999"
        // with no unit.
        var popular = item.wordCount.toFloat()
        var unit = ""
        if (item.wordCount >= 10000) {
            //萬
            popular = item.wordCount / 10000f
            unit = mContext.getString(R.string.word_count_ten_thousand2)
        } else if (item.wordCount >= 1000) {
            //千
            popular = item.wordCount / 1000f
            unit = mContext.getString(R.string.word_count_thousand2)
        }

        baseViewHolder.setText(R.id.ranking_item_popular, AppCompatHintHelper.k(DecimalFormat("####.#").format(popular.toDouble()).replaceFirst("\\.[0]+\$".toRegex(), "") + unit))
                .setText(R.id.item_ranking_intro, AppCompatHintHelper.k(item.intro.trim().replace("\n", "", true)))
                .setText(R.id.item_ranking_tag, AppCompatHintHelper.k(item.tag))
        // Status 2 selects the over string, and every other status shows serial.
        if (item.status == 2) {
            baseViewHolder.setText(R.id.item_ranking_label, AppCompatHintHelper.k(mContext.getText(R.string.over).toString()))
        } else {
            baseViewHolder.setText(R.id.item_ranking_label, AppCompatHintHelper.k(mContext.getText(R.string.serial).toString()))
        }
        val imageView = baseViewHolder.getView<ImageView>(R.id.item_ranking_book_cover)
        val request = ImageLoader.with(imageView.context)
                .load(item.cover?.url)
                .apply(CoverOptions.create(R.drawable.place_holder_cover).i(R.drawable.default_cover))
        request.transition(ImageOptions.defaultTransition())
        request.into(imageView)
        // The badge is reset first because rows are recycled, and a holder last used for a
        // top-three row must not carry that state over.
        baseViewHolder.setGone(R.id.ranking_item_num, true)
        // The badge depends on layoutPosition, not on the data index. Positions 0, 1 and 2 get
        // rank1 to rank3, and every other position calls setGone with false.
        if (baseViewHolder.layoutPosition == 0) {
            baseViewHolder.setBackgroundRes(R.id.ranking_item_num, R.drawable.rank1)
        } else if (baseViewHolder.layoutPosition == 1) {
            baseViewHolder.setBackgroundRes(R.id.ranking_item_num, R.drawable.rank2)
        } else if (baseViewHolder.layoutPosition == 2) {
            baseViewHolder.setBackgroundRes(R.id.ranking_item_num, R.drawable.rank3)
        } else {
            baseViewHolder.setGone(R.id.ranking_item_num, false)
        }
    }
}
