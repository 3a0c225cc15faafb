/*
 * Fills a sectioned list of chapter costs: header rows show the record's header text, and detail
 * rows show one CostDetail's title, time, amounts and two optional markers.
 */
package com.evbetor.app.ui.accountcenter.record.subscribe

import android.widget.TextView
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evbetor.app.ui.accountcenter.record.AbsRecordViewModel
import com.mirotro.academy.R
import kotlin.reflect.v_2
import app.model.CostDetail
import util.StringUtils
import java.util.ArrayList

class ChapterSubscribeAdapter : BaseSectionQuickAdapter<AbsRecordViewModel.Record, BaseViewHolder>(
    R.layout.item_record_detail, R.layout.item_record_header, ArrayList()
) {

    /**
     * Every text cell except the two time cells goes through StringUtils.toDisplayText. costTime
     * is in seconds and is scaled by 1000 to milliseconds; the formatted string gives "MM-dd "
     * from indices 5 to 11 and "HH:mm" from index 11. With setGone, the discount label is shown
     * only when discountCoin is above 0, and the more marker only when isBatch is true.
     */
    override fun convert(helper: BaseViewHolder, item: AbsRecordViewModel.Record) {
        val cost = item.t as CostDetail
        val context = helper.itemView.context
        // v_2.o formats a time in epoch milliseconds with the given pattern
        helper
            .setText(R.id.item_record_detail_name, StringUtils.toDisplayText(cost.chapterTitle))
            .setText(R.id.item_record_time_date, v_2.formatDate(cost.costTime * 1000.toLong(), "yyyy-MM-dd HH:mm").substring(5, 11))
            .setText(
                R.id.item_record_time_second,
                v_2.formatDate(cost.costTime * 1000.toLong(), "yyyy-MM-dd HH:mm").substring(11)
            )
            .setText(R.id.item_record_detail_coin, StringUtils.toDisplayText(cost.coin.toString() + context.getString(R.string.coin_unit)))
            .setText(
                R.id.item_record_detail_premium,
                StringUtils.toDisplayText(cost.premium.toString() + context.getString(R.string.premium_unit))
            )
            .setGone(R.id.item_record_detail_discount_label, cost.discountCoin > 0)
            .setGone(R.id.item_record_detail_more, cost.isBatch)

    }

    /**
     * The header layout's root view is the TextView itself, so the header text is set on itemView
     * directly.
     */
    override fun convertHead(helper: BaseViewHolder?, item: AbsRecordViewModel.Record?) {
        (helper?.itemView as TextView).text = item?.header
    }
}
