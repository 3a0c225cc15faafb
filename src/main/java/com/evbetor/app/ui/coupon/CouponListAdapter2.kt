/*
 * Binds a sectioned coupon list. Header rows show one of two titles with a matching indicator
 * color, and item rows render a BenefitsCard. convert first applies a default state to each item
 * view, then the card's status (1 to 4) overrides the background, colors, texts and which of the
 * three action views is visible; any other status keeps the defaults. Clicks on the instructions
 * group and on both use actions are registered as child clicks, so they are handled by whatever
 * child-click listener is set on the adapter.
 */
package com.evbetor.app.ui.coupon

import android.graphics.Color
import android.graphics.LightingColorFilter
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mirotro.academy.R

import model.BenefitsCard

import util.dpToPx
import kotlin.reflect.formatDate

/**
 * Item rows inflate cqsc_item_coupon2, header rows inflate coupon_list_type_title, and the backing
 * list starts empty.
 */
class CouponListAdapter2 : BaseSectionQuickAdapter<CouponViewModel.Record, BaseViewHolder>(R.layout.cqsc_item_coupon2, R.layout.coupon_list_type_title, ArrayList()) {

    override fun convertHead(holder: BaseViewHolder, record: CouponViewModel.Record) {
        // Only the exact header string "0" selects the in-use title; every other value falls to
        // the unused title.
        if (record.header == "0") {
            holder.setText(R.id.title, R.string.coupon_item_title_using)
                .setBackgroundColor(R.id.indicator, Color.parseColor("#258CE0"))
        } else {
            holder.setText(R.id.title, R.string.coupon_item_title_unuse)
                .setBackgroundColor(R.id.indicator, Color.parseColor("#FF5252"))
        }

        // Divider visibility and the title's top margin both depend on whether this header sits at
        // adapter position 0. The first header gets a top margin of 0 and later ones get 16dp,
        // which spaces the sections apart; the left margin is 7dp in both cases.
        holder.setGone(R.id.divider, holder.adapterPosition != 0)
        (holder.getView<TextView>(R.id.title).layoutParams as ViewGroup.MarginLayoutParams)
            .setMargins(7.dpToPx(), if (holder.adapterPosition == 0) 0 else 16.dpToPx(), 0, 0)
    }

    override fun convert(holder: BaseViewHolder, record: CouponViewModel.Record) {
        // Item rows must carry a BenefitsCard in t; any other type makes this cast throw
        // ClassCastException.
        val benefitsCard = record.t as BenefitsCard
        // Views are recycled, so the visibility of the actions, the countdown and ect_into, along
        // with the short-desc and time colors, is reset here before the status branch runs.
        // Without this reset, a row reused from a status-3 card would keep ect_into hidden.
        // expireFlag drives both the description's visibility and the arrow image, keeping the two
        // in step.
        holder.setText(R.id.coupon_name, benefitsCard.title)
            .setText(R.id.coupon_short_desc, benefitsCard.shortDesc)
            .setTextColor(R.id.coupon_short_desc, Color.parseColor("#000000"))
            .setText(R.id.coupon_desc, benefitsCard.desc.trim())
            .setGone(R.id.coupon_desc, benefitsCard.expireFlag)
            .setVisible(R.id.ect_into, true)
            .setTextColor(R.id.coupon_time, Color.parseColor("#4A4A4A"))
            .setTextColor(R.id.coupon_instructions, Color.parseColor("#B4B7B7"))
            .setImageResource(
                R.id.coupon_instructions_img,
                if (benefitsCard.expireFlag) R.drawable.ic_arrow_top else R.drawable.ic_arrow_bottom
            )
            .addOnClickListener(R.id.coupon_instructions_group)
            .addOnClickListener(R.id.action_use)
            .addOnClickListener(R.id.action_using)
            .setVisible(R.id.action_use, true)
            .setVisible(R.id.action_using, false)
            .setVisible(R.id.action_used, false)
            .setVisible(R.id.coupon_time_down, false)
            .setText(R.id.action_use, R.string.premium_list_item_dedicated_premium_panel_button_text)
        val iv = holder.getView<AppCompatImageView>(R.id.coupon_instructions_img)
        // With a multiplier of 0, the filter zeroes each pixel's RGB and then adds #999999, so the
        // arrow is drawn flat in that color whatever its own colors; alpha is kept.
        iv.drawable.colorFilter = LightingColorFilter(0, Color.parseColor("#999999"))
        // The card status selects the panel style and which action is shown
        when (benefitsCard.status) {
            1 -> {
                holder.setBackgroundRes(R.id.lyt_top_panel, R.drawable.bg_coupon_item)
                    .setVisible(R.id.action_use, true)
                    .setVisible(R.id.action_using, false)
                    .setVisible(R.id.action_used, false)
                    .setTextColor(R.id.action_use, Color.parseColor("#FF5252"))
                    .setTextColor(R.id.coupon_time_down, Color.parseColor("#FF5252"))
                    .setTextColor(R.id.coupon_name, Color.parseColor("#FF5252"))
                    .setBackgroundRes(R.id.ect_into, R.drawable.action_use_right)
                // expiryTime is in seconds and is scaled to milliseconds; 86,400,000 ms is 24
                // hours. For example, expiryTime 1,700,000,000 becomes 1,700,000,000,000 ms; with
                // now at 1,699,950,000,000 the gap is 50,000,000, so this branch shows the end
                // time to the minute and reveals coupon_time_down. An expiry already in the past
                // gives a negative gap and also lands here.
                if (benefitsCard.expiryTime * 1000L - System.currentTimeMillis() < 86400000L) {
                    holder.setText(
                        R.id.coupon_time,
                        mContext.getString(R.string.coupon_list_item_use_end_time)
                            .format((benefitsCard.expiryTime * 1000L).formatDate("yyyy-MM-dd HH:mm"))
                    )
                        .setVisible(R.id.action_use, true)
                        .setVisible(R.id.coupon_time_down, true)
                } else {
                    // With more than a day left, only the date is shown and the countdown stays
                    // hidden.
                    holder.setText(
                        R.id.coupon_time,
                        mContext.getString(R.string.coupon_list_item_use_end_time)
                            .format((benefitsCard.expiryTime * 1000L).formatDate("yyyy-MM-dd"))
                    )
                        .setVisible(R.id.action_use, true)
                        .setVisible(R.id.coupon_time_down, false)
                }
            }
            // Status 2 shows action_using with the same button text that action_use gets, and
            // gives it, the countdown and the name one shared color.
            2 -> {
                holder.setBackgroundRes(R.id.lyt_top_panel, R.drawable.bg_coupon_item_green)
                    .setText(R.id.action_using, R.string.premium_list_item_dedicated_premium_panel_button_text)
                    .setVisible(R.id.action_use, false)
                    .setVisible(R.id.action_using, true)
                    .setVisible(R.id.action_used, false)
                    .setTextColor(R.id.action_using, Color.parseColor("#258CE0"))
                    .setTextColor(R.id.coupon_time_down, Color.parseColor("#258CE0"))
                    .setTextColor(R.id.coupon_name, Color.parseColor("#258CE0"))
                    .setVisible(R.id.coupon_time_down, true)
                    .setBackgroundRes(R.id.ect_into, R.drawable.action_useing_right)
                // This uses the same one-day test as status 1, but both branches format only the
                // date with coupon_time_format; they differ only in whether coupon_time_down stays
                // visible.
                if (benefitsCard.expiryTime * 1000L - System.currentTimeMillis() < 86400000L) {
                    holder.setText(
                        R.id.coupon_time,
                        mContext.getString(R.string.coupon_time_format)
                            .format((benefitsCard.expiryTime * 1000L).formatDate("yyyy-MM-dd"))
                    )
                        .setVisible(R.id.action_using, true)
                        .setVisible(R.id.coupon_time_down, true)
                } else {
                    holder.setText(
                        R.id.coupon_time,
                        mContext.getString(R.string.coupon_time_format)
                            .format((benefitsCard.expiryTime * 1000L).formatDate("yyyy-MM-dd"))
                    )
                        .setVisible(R.id.action_using, true)
                        .setVisible(R.id.coupon_time_down, false)
                }
            }
            // Statuses 3 and 4 share the gray panel and hide every action except action_used, and
            // hide ect_into as well; they differ only in the action_used text, which is
            // giveing_fail here and giveing_used in status 4.
            3 -> {
                holder.setBackgroundRes(R.id.lyt_top_panel, R.drawable.bg_coupon_item_gray)
                    .setTextColor(R.id.coupon_short_desc, Color.parseColor("#B4B7B7"))
                    .setTextColor(R.id.coupon_name, Color.parseColor("#B4B7B7"))
                    .setTextColor(R.id.coupon_time, Color.parseColor("#FFFFFF"))
                    .setTextColor(R.id.action_used, Color.parseColor("#FFFFFF"))
                    .setText(R.id.coupon_time, mContext.getString(R.string.coupon_time_format).format((benefitsCard.expiryTime * 1000L).formatDate("yyyy-MM-dd")))
                    .setText(R.id.action_used, R.string.giveing_fail)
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
                    .setText(R.id.coupon_time, mContext.getString(R.string.coupon_time_format).format((benefitsCard.expiryTime * 1000L).formatDate("yyyy-MM-dd")))
                    .setText(R.id.action_used, R.string.giveing_used)
                    .setVisible(R.id.action_use, false)
                    .setVisible(R.id.action_using, false)
                    .setVisible(R.id.action_used, true)
                    .setVisible(R.id.coupon_time_down, false)
                    .setVisible(R.id.ect_into, false)
            }
        }
    }


}
