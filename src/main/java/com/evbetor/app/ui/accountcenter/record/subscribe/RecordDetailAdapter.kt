/*
 * Binds one batch-unlock detail row: the chapter title, plus the record time split into a date
 * part and a clock part.
 */
package com.evbetor.app.ui.accountcenter.record.subscribe

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mirotro.academy.R
import kotlin.reflect.v_2
import app.model.BatchSubscribeDetail

internal class RecordDetailAdapter(layoutResId: Int) :
    BaseQuickAdapter<BatchSubscribeDetail, BaseViewHolder>(layoutResId) {
    override fun convert(holder: BaseViewHolder, item: BatchSubscribeDetail) {
        // time is in seconds, hence the ×1000; in the fixed-width pattern, substring(5, 11) keeps
        // month, day and the trailing space, and substring(11) keeps hours and minutes.
        holder.setText(R.id.item_record_detail_name, item.chapterTitle).setText(
            R.id.item_record_time_date, v_2.formatDate(
                item.time * 1000L, "yyyy-MM-dd HH:mm"
            ).substring(5, 11)
        ).setText(
            R.id.item_record_time_second, v_2.formatDate(
                item.time * 1000L, "yyyy-MM-dd HH:mm"
            ).substring(11)
        )
    }

}
