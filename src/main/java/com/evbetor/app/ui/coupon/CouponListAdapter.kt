/*
 * Binds a sectioned coupon list in which header rows name a group and each item row shows one
 * BenefitsCard. convert first resets every view on the recycled item to a shared baseline, then
 * lets the card's status override colors, background, action button and expiry text. The expiry is
 * a seconds timestamp turned into milliseconds and compared with the current time. That comparison
 * picks a date-only or date-and-minute format and decides whether the countdown view shows.
 * convertHead picks the title and indicator color from the header string and adjusts spacing by
 * adapter position.
 */
package com.evbetor.app.ui.coupon

import android.graphics.Color
import android.graphics.LightingColorFilter
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import model.BenefitsCard
import util.dpToPx
import com.appsflyer.R as AppsFlyerR
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.SectionEntity
import com.mirotro.academy.R
import kotlin.reflect.formatDate

/**
 * Uses one layout for item rows and another for section headers, and starts with an empty mutable
 * list.
 */
class CouponListAdapter : BaseSectionQuickAdapter<SectionEntity<*>, BaseViewHolder>(R.layout.cqsc_item_coupon2, R.layout.coupon_list_type_title, mutableListOf()) {
    override fun convert(holder: BaseViewHolder, section: SectionEntity<*>) {
        // Both casts throw ClassCastException if the section is not a CouponViewModel.Record or if
        // its payload is not a BenefitsCard.
        val dataBean = section as CouponViewModel.Record
        val data = dataBean.t as BenefitsCard
        // Applies defaults before the status branches because holders are reused, so anything a
        // status changes must be reset here. expireFlag drives both the description's visibility
        // and the arrow direction. The arrow's LightingColorFilter uses multiplier 0, so every
        // pixel becomes #999999 while alpha is kept.
        holder
            .setText(R.id.coupon_name, data.title)
            .setText(R.id.coupon_short_desc, data.shortDesc)
            .setTextColor(R.id.coupon_short_desc, Color.parseColor("#000000"))
            .setText(R.id.coupon_desc, data.desc.trim())
            .setGone(R.id.coupon_desc, data.expireFlag)
            .setVisible(R.id.ect_into,true)
            .setTextColor(R.id.coupon_time, Color.parseColor("#4A4A4A"))
            .setTextColor(R.id.coupon_instructions, Color.parseColor("#B4B7B7"))
            .setImageResource(R.id.coupon_instructions_img, if (data.expireFlag) R.drawable.ic_arrow_top else R.drawable.ic_arrow_bottom)
            .addOnClickListener(R.id.coupon_instructions_group)
            .addOnClickListener(R.id.action_use)
            .addOnClickListener(R.id.action_using)
            .setVisible(R.id.action_use, true)
            .setVisible(R.id.action_using, false)
            .setVisible(R.id.action_used, false)
            .setVisible(R.id.coupon_time_down, false)
            .setText(
                R.id.action_use,
                R.string.premium_list_item_dedicated_premium_panel_button_text
            )
        (holder.getView<AppCompatImageView>(R.id.coupon_instructions_img)).drawable.colorFilter =
            LightingColorFilter(0, Color.parseColor("#999999"))
        val dateTime = data.expiryTime
        // Statuses other than 1 to 4 keep only the baseline above: use button shown, using and
        // used buttons hidden, countdown hidden.
        when (data.status) {
            1 -> {
                holder.setBackgroundRes(R.id.lyt_top_panel, R.drawable.bg_coupon_item)
                    .setVisible(R.id.action_use, true)
                    .setVisible(R.id.action_using, false)
                    .setVisible(R.id.action_used, false)
                    .setTextColor(R.id.action_use, Color.parseColor("#FF5252"))
                    .setTextColor(R.id.coupon_time_down, Color.parseColor("#FF5252"))
                    .setTextColor(R.id.coupon_name, Color.parseColor("#FF5252"))
                    .setBackgroundRes(R.id.ect_into, R.drawable.action_use_right)
                // expiryTime is in seconds, so it is scaled to milliseconds and the remaining time
                // is divided by 86,400,000 ms per day, truncating. For example, 2 days 23 hours
                // yields 2, which is not above 2, so only 3 or more whole days take this date-only
                // branch.
                if ((dateTime * 1000L - System.currentTimeMillis()) / 86400000 > 2) {//2天以上
                    holder
                        .setText(
                            R.id.coupon_time,
                            mContext.getString(R.string.coupon_list_item_use_end_time).format((dateTime * 1000L).formatDate("yyyy-MM-dd"))
                        )
                        .setVisible(R.id.action_use, true)
                        .setVisible(R.id.coupon_time_down, false)
                } else {
                    // Covers fewer than 3 whole days left, including already expired cards whose
                    // negative difference also fails the test, and shows minutes plus the
                    // countdown view.
                    holder
                        .setText(
                            R.id.coupon_time,
                            mContext.getString(R.string.coupon_list_item_use_end_time).format((dateTime * 1000L).formatDate("yyyy-MM-dd HH:mm"))
                        )
                        .setVisible(R.id.action_use, true)
                        .setVisible(R.id.coupon_time_down, true)

                }
            }

            // Status 2 uses blue styling and swaps the use button for action_using with the same
            // label.
            2 -> {
                holder.setBackgroundRes(R.id.lyt_top_panel, R.drawable.bg_coupon_item_green)
                    .setText(
                        R.id.action_using,
                        R.string.premium_list_item_dedicated_premium_panel_button_text
                    )
                    .setVisible(R.id.action_use, false)
                    .setVisible(R.id.action_using, true)
                    .setVisible(R.id.action_used, false)
                    .setTextColor(R.id.action_using, Color.parseColor("#258CE0"))
                    .setTextColor(R.id.coupon_time_down, Color.parseColor("#258CE0"))
                    .setTextColor(R.id.coupon_name, Color.parseColor("#258CE0"))
                    .setVisible(R.id.coupon_time_down, true)
                    .setBackgroundRes(R.id.ect_into, R.drawable.action_useing_right)
                // Both branches format the time identically with coupon_time_format; they differ
                // only in whether the countdown view stays visible.
                if ((dateTime * 1000L - System.currentTimeMillis()) / 86400000.toLong() > 2) {//2天以上
                    holder.setText(R.id.coupon_time, mContext.getString(R.string.coupon_time_format).format((dateTime * 1000L).formatDate("yyyy-MM-dd")))
                        .setVisible(R.id.action_using, true)
                        .setVisible(R.id.coupon_time_down, false)
                } else {
                    holder.setText(R.id.coupon_time, mContext.getString(R.string.coupon_time_format).format((dateTime * 1000L).formatDate("yyyy-MM-dd")))
                        .setVisible(R.id.action_using, true)
                        .setVisible(R.id.coupon_time_down, true)
                }
            }

            // Statuses 3 and 4 share gray styling and hide the use, using, countdown and ect_into
            // views; they differ only in the action_used label.
            3 -> {
                holder.setBackgroundRes(R.id.lyt_top_panel, R.drawable.bg_coupon_item_gray)
                    .setTextColor(R.id.coupon_short_desc, Color.parseColor("#B4B7B7"))
                    .setTextColor(R.id.coupon_name, Color.parseColor("#B4B7B7"))
                    .setTextColor(R.id.coupon_time, Color.parseColor("#FFFFFF"))
                    .setTextColor(R.id.action_used, Color.parseColor("#FFFFFF"))
                    .setText(R.id.coupon_time, mContext.getString(R.string.coupon_time_format).format((dateTime * 1000L).formatDate("yyyy-MM-dd")))
                    .setText(
                        R.id.action_used,
                        R.string.giveing_fail
                    )
                    .setVisible(R.id.action_use, false)
                    .setVisible(R.id.action_using, false)
                    .setVisible(R.id.action_used, true)
                    .setVisible(R.id.coupon_time_down, false)
                    .setVisible(R.id.ect_into, false)
            }

            4 -> {
                holder.setBackgroundRes(R.id.lyt_top_panel, R.drawable.bg_coupon_item_gray)
                    .setTextColor(R.id.coupon_short_desc, Color.parseColor("#B4B7B7"))
                    .setTextColor(R.id.coupon_name, Color.parseColor("#B4B7B7"))
                    .setTextColor(R.id.coupon_time, Color.parseColor("#FFFFFF"))
                    .setTextColor(R.id.action_used, Color.parseColor("#FFFFFF"))
                    .setText(R.id.coupon_time, mContext.getString(R.string.coupon_time_format).format((dateTime * 1000L).formatDate("yyyy-MM-dd")))
                    .setText(
                        R.id.action_used,
                        R.string.giveing_used
                    )
                    .setVisible(R.id.action_use, false)
                    .setVisible(R.id.action_using, false)
                    .setVisible(R.id.action_used, true)
                    .setVisible(R.id.coupon_time_down, false)
                    .setVisible(R.id.ect_into, false)
            }
        }
    }

    /**
     * Casts the header to a Record the same way convert does, so other section types throw
     * ClassCastException; the title view is looked up through AppsFlyerR ids.
     */
    override fun convertHead(helper: BaseViewHolder, item: SectionEntity<*>) {
        val item = item as CouponViewModel.Record
        // Any header value other than the string "0" gets the unuse title and the red indicator.
        if (item.header == "0") {
            helper.setText(AppsFlyerR.id.title, R.string.coupon_item_title_using)
                .setBackgroundColor(R.id.indicator, Color.parseColor("#258CE0"))
        } else {
            helper.setText(AppsFlyerR.id.title, R.string.coupon_item_title_unuse)
                .setBackgroundColor(R.id.indicator, Color.parseColor("#FF5252"))
        }
        // Divider visibility is tied to whether this header sits at adapter position 0.
        helper.setGone(R.id.divider, helper.adapterPosition != 0)

        // Changes margins on the existing layout params object: a 7dp left margin always, and a
        // 16dp top gap for every header except the one at position 0.
        val lp = helper.getView<TextView>(AppsFlyerR.id.title).layoutParams as ViewGroup.MarginLayoutParams
        lp.setMargins(7.dpToPx(), if (helper.adapterPosition == 0) 0 else 16.dpToPx(), 0, 0)
    }
}
