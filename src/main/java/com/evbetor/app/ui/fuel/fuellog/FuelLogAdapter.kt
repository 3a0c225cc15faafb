/*
 * Binds each fuel log to a list row: the amount fills a string resource with its leading
 * characters enlarged, the time becomes a date, and the status picks the state label's colour and
 * text.
 */
package com.evbetor.app.ui.fuel.fuellog

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.play.core.appupdate.d_2
import com.evbetor.app.R

import model.FuelLog

class FuelLogAdapter : BaseQuickAdapter<FuelLog, BaseViewHolder>(R.layout.item_fuel_log, ArrayList()) {

    override fun convert(helper: BaseViewHolder, item: FuelLog) {
        // For amount 150 the span covers characters 0 to 2 at 22dp, so it relies on the resource
        // putting the amount first.
        helper.setText(R.id.tv_fuel_count, SpannableStringBuilder(
            mContext.getString(R.string.item_fuel_detail_premium, item.amount)
        ).apply {
            // Enlarge only the leading amount
            setSpan(
                AbsoluteSizeSpan(22, true),
                0,
                item.amount.toString().length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        })
            .setText(R.id.tv_date, d_2.g(item.time * 1000L, "yyyy-MM-dd"))
        // Only an exact "received" status gets the amber label; any other value gets the grey one.
        if (item.status == "received") {
            helper.setTextColor(R.id.tv_state, Color.parseColor("#C1831C"))
                .setText(R.id.tv_state, mContext.getString(R.string.fuel_used3))
        } else {
            helper.setTextColor(R.id.tv_state, Color.parseColor("#838383"))
                .setText(R.id.tv_state, mContext.getString(R.string.fuel_overdue3))
        }
    }
}
