/*
 * Binds each benefit item to a list row, choosing from the item's statusCode between an action
 * button and a progress bar. Clicks on the action button are registered with the adapter, and the
 * divider line is hidden on the last row.
 */
package com.evbetor.app.ui.welfare.adapter.benefits

import android.graphics.Color
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mirotro.academy.R
import app.model.BenefitItem as BenefitsItem

class BenefitsAdapter : BaseQuickAdapter<BenefitsItem, BaseViewHolder>(R.layout.cqsc_item_benefits) {
    public override fun convert(helper: BaseViewHolder, item: BenefitsItem) {
        helper
                .setText(R.id.item_benefits_title, item.taskName)
                .setText(R.id.item_benefits_caption, item.desc)
        helper.addOnClickListener(R.id.item_benefits_action)
        val action = helper.getView<TextView>(R.id.item_benefits_action)
        val context = helper.itemView.context
        // Any other statusCode leaves visibility, text and enabled state as the recycled row last
        // had them.
        when (item.statusCode) {
            "already_received" -> {
                // With this holder's setGone, true shows a view and false hides it, so the button
                // is shown and the progress group hidden.
                helper
                        .setGone(R.id.item_benefits_action, true)
                        .setGone(R.id.item_benefits_mission_progress_group, false)
                action.setBackgroundResource(R.drawable.bg_border_accomplish)
                action.setTextColor(Color.parseColor("#767676"))
                action.text = mContext.getString(R.string.benefits_received)
                // A disabled button does not report clicks, so received items cannot be claimed
                // again.
                action.isEnabled = false
            }
            "receive" -> {
                helper
                        .setGone(R.id.item_benefits_action, true)
                        .setGone(R.id.item_benefits_mission_progress_group, false)
                action.setBackgroundResource(R.drawable.bg_border_accent)
                action.setTextColor(ContextCompat.getColor(context, R.color.white))
                action.text = mContext.getString(R.string.benefits_accomplish)
                action.isEnabled = true
            }
            "hang_in_the_air" -> {
                // A positive max shows progress, e.g. progress 3, max 5, unit "km" gives "3/5km";
                // a max of 0 or less shows the action button labelled with actionName instead.
                if (item.max > 0) {
                    helper
                            .setGone(R.id.item_benefits_action, false)
                            .setGone(R.id.item_benefits_mission_progress_group, true)
                            .setProgress(R.id.item_benefits_mission_progress, item.progress, item.max)
                    val progressInfo = String.format("%s/%s%s", item.progress, item.max, item.unit)
                    helper.setText(R.id.item_benefits_mission_progress_title, progressInfo)
                } else {
                    helper
                            .setGone(R.id.item_benefits_action, true)
                            .setGone(R.id.item_benefits_mission_progress_group, false)
                    action.setBackgroundResource(R.drawable.selecter_mission_peroceed)
                    action.setTextColor(ContextCompat.getColorStateList(context, R.color.selecter_mission_peroceed_text_color))
                    action.text = item.actionName
                    action.isEnabled = true
                }
            }
        }
        // Only the last row, at position data.size - 1, hides its divider line.
        if (helper.adapterPosition == data.size - 1) {
            helper.setGone(R.id.item_benefits_line, false)
        } else {
            helper.setGone(R.id.item_benefits_line, true)
        }
    }
}
