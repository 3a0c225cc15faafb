package com.evbetor.app.ui.accountcenter.record.subscribe

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mirotro.academy.R
import kotlin.reflect.v_2
import model.SubscribeRecord

/**
 * One unlocked book per row: cover, the detail mark (only for books bought chapter by chapter),
 * name, date, what was bought and what it cost.
 */
class SubscribeRecordAdapter(layoutResId: Int, data: List<SubscribeRecord>) :
    BaseQuickAdapter<SubscribeRecord, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: SubscribeRecord) {
        val context = helper.itemView.context
        Glide.with(context).load(item.bookCover?.vert ?: "")
            .placeholder(R.mipmap.default_img).error(R.mipmap.default_img)
            .into(helper.getView<ImageView>(R.id.item_subscribe_record_cover))
        helper.setVisible(R.id.item_subscribe_record_detail, !item.entireSubscription)
        val count = if (item.entireSubscription) context.getString(R.string.subscribe_book_hint)
        else context.getString(R.string.subscribe_chapter_hint).format(item.costNum.toString())
        // Zero amounts are left out; the premium gets a leading "+" after a coin amount.
        val coin = if (item.coin != 0) item.coin.toString() + context.getString(R.string.coin_unit) else ""
        val premium = if (item.premium == 0) "" else (if (coin.isEmpty()) "" else "+") +
                item.premium + context.getString(R.string.premium_unit)
        helper.setText(R.id.item_subscribe_record_title, item.bookName)
            .setText(R.id.item_subscribe_record_time, v_2.formatDate(item.costTime * 1000L, "yyyy-MM-dd"))
            .setText(R.id.item_subscribe_record_count, count)
            .setText(R.id.item_subscribe_record_coin, coin + premium)
            .addOnClickListener(R.id.item_subscribe_record_detail)
    }
}
