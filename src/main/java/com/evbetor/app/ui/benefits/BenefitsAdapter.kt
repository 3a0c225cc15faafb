/*
 * Binds each BenefitItem to a list row: it loads the icon with a cross-fade and fills in the
 * title, the description and a reward count prefixed with "x". It then picks one of three layouts
 * from the status code. Received and receivable items show a styled action button. In-progress
 * items show a progress bar and a "progress/total unit" label when the maximum is positive, and
 * otherwise fall back to a button labelled with the item's action name. Taps on the action button
 * are registered as child clicks, so the adapter's item-child click listener handles them instead
 * of this method.
 */
package com.evbetor.app.ui.benefits

import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evbetor.app.R
import model.BenefitItem
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

class BenefitsAdapter :
    BaseQuickAdapter<BenefitItem, BaseViewHolder>(R.layout.listitem_user_benefit) {

    override fun convert(holder: BaseViewHolder, item: BenefitItem) {
        val ctx = holder.itemView.context

        Glide.with(ctx).load(item.icon).transition(DrawableTransitionOptions.withCrossFade()).into(holder.getView<ImageView>(R.id.iv_icon))

        holder.setText(R.id.tv_title, item.taskName)
            .setText(R.id.tv_desc, item.desc)
            .setText(R.id.tv_count, "x" + item.rewardValue)

        holder.addOnClickListener(R.id.tv_action)
        val tvAction = holder.getView<TextView>(R.id.tv_action)
        // In this adapter, setGone takes a visible flag, so setGone(tv_action,
        // true).setGone(rl_progress, false) shows the button and hides the progress row.
        when (item.statusCode) {
            "already_received" -> {
                holder.setGone(R.id.tv_action, true).setGone(R.id.rl_progress, false)
                tvAction.setBackgroundResource(R.drawable.shape_solid_e4e4e4_corners_12)
                tvAction.setTextColor(Color.parseColor("#767676"))
                tvAction.text = mContext.getString(R.string.uspvt_received)
                // The button is disabled so a received reward cannot be tapped again, even though
                // its child click was registered above.
                tvAction.isEnabled = false
            }
            "receive" -> {
                holder.setGone(R.id.tv_action, true).setGone(R.id.rl_progress, false)
                tvAction.setBackgroundResource(R.drawable.shape_solid_ff5a44_corners_12)
                tvAction.setTextColor(ContextCompat.getColor(ctx, R.color.white))
                tvAction.text = mContext.getString(R.string.uspvt_receive_now)
                tvAction.isEnabled = true
            }
            "hang_in_the_air" -> {
                val progress = item.progress
                val total = item.max
                // Only a positive max drives the progress row. For example, progress 3, max 10 and
                // unit "km" give a bar at 3 of 10 and the label "3/10km". With a max of 0 or less,
                // the row shows the action button labelled with actionName.
                if (total > 0) {
                    holder.setGone(R.id.tv_action, false).setGone(R.id.rl_progress, true)
                    holder.setProgress(R.id.progress, progress, total)
                    holder.setText(
                        R.id.tv_progress_detail,
                        String.format("%s/%s%s", progress, total, item.unit)
                    )
                } else {
                    holder.setGone(R.id.tv_action, true).setGone(R.id.rl_progress, false)
                    tvAction.setBackgroundResource(R.drawable.shape_solid_fb4545_corners_24)
                    tvAction.setTextColor(ContextCompat.getColorStateList(ctx, R.color.selector_text_white))
                    tvAction.text = item.actionName
                    tvAction.isEnabled = true
                }
            }
        }
    }
}
