/*
 * Fills a sectioned list of reward logs: header rows get the record's header text, and detail rows
 * get a log's title, its time split over two cells, and its coin and premium amounts, each
 * followed by its unit string.
 */
package com.evbetor.app.ui.accountcenter.record.reward

import android.widget.TextView
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evbetor.app.ui.accountcenter.record.AbsRecordViewModel
import com.mirotro.academy.R
import kotlin.reflect.v_2
import app.model.RewardLog as RewardDetail
import java.util.ArrayList

class RewardAdapter : BaseSectionQuickAdapter<AbsRecordViewModel.Record, BaseViewHolder>(
    R.layout.item_record_detail, R.layout.item_record_header, ArrayList()
) {
    /**
     * log.time is in seconds, so it is multiplied by 1000 to get milliseconds before formatting.
     * From the "yyyy-MM-dd HH:mm" result, substring(5, 11) keeps "MM-dd " with its trailing space,
     * and substring(11) keeps "HH:mm".
     */
    override fun convert(helper: BaseViewHolder, item: AbsRecordViewModel.Record?) {
        val log = item?.t as RewardDetail
        val context = helper.itemView.context
        // v_2.o formats a time in epoch milliseconds with the given pattern
        helper
            .setText(
                R.id.item_record_detail_name,
                if (log.target.isNotEmpty()) {
                    // A non-empty target is formatted into the title resource after the name; an
                    // empty target leaves the name shown alone.
                    context.getString(R.string.reward_log_title).format(log.name, log.target)
                } else {
                    log.name
                }
            )
            .setText(R.id.item_record_time_date, v_2.formatDate(log.time * 1000L, "yyyy-MM-dd HH:mm").substring(5, 11))
            .setText(R.id.item_record_time_second, v_2.formatDate(log.time * 1000L, "yyyy-MM-dd HH:mm").substring(11))
            .setText(R.id.item_record_detail_coin, log.coin.toString() + context.getString(R.string.coin_unit))
            .setText(R.id.item_record_detail_premium, log.premium.toString() + context.getString(R.string.premium_unit))
    }

    override fun convertHead(helper: BaseViewHolder?, item: AbsRecordViewModel.Record?) {
        (helper?.itemView as TextView).text = item?.header
    }
}
