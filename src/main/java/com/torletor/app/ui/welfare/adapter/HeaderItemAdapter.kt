/*
 * Binds each day cell of the check-in strip. For one WelfareSignList entry it shows the premium as
 * "+value" and a day label formatted from signedDay. It picks the icon from the sign status, the
 * row's position and whether an icon URL is present. MissionCheckInItem hands it the week's list
 * through setNewData, and convert runs for each bound row.
 */
package com.torletor.app.ui.welfare.adapter

import android.view.View
import android.widget.ImageView
import app.model.WelfareSignList
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mirotro.academy.R
import image.ImageOptions

class HeaderItemAdapter : BaseQuickAdapter<WelfareSignList, BaseViewHolder>(R.layout.header_item_view) {
    override fun convert(helper: BaseViewHolder, item: WelfareSignList?) {
        // A null item throws here, so every row in the data must be non-null.
        val sign = item!!
        val premium = sign.finalpremium
        helper.setText(R.id.item_welfare_sign_win, "+" + premium)
        helper.setText(
            R.id.item_welfare_sign_desc,
            String.format(mContext.getString(R.string.welfare_sign_item_hint), sign.signedDay)
        )
        // Only the exact string "signed" counts as checked in; every other status takes the
        // unsigned branch.
        if (sign.status == "signed") {
            // The default signed icon is set first so the cell has an image before any remote icon
            // loads; the branches below may replace it.
            helper.setImageResource(R.id.item_welfare_sign_icon, R.drawable.bg_welfare_sign_signed)
            helper.setText(R.id.item_welfare_sign_win, "+" + premium)
            val url = sign.iconUrl
            if (url.isEmpty()) {
                // With no remote icon, only the last entry of the data list gets the reward
                // drawable; with seven days, position 6 shows the reward variant and positions 0
                // to 5 the plain one.
                if (helper.layoutPosition == data.size - 1) {
                    helper.setImageResource(
                        R.id.item_welfare_sign_icon,
                        R.drawable.bg_welfare_sign_signed_reward
                    )
                } else {
                    helper.setImageResource(
                        R.id.item_welfare_sign_icon,
                        R.drawable.bg_welfare_sign_signed
                    )
                }
            } else {
                // A non-empty URL makes Glide load into the same ImageView, replacing the local
                // drawable set above.
                Glide.with(mContext)
                    .load(url)
                    .transition(ImageOptions.defaultOptions())
                    .into(helper.getView<View>(R.id.item_welfare_sign_icon) as ImageView)
            }
        } else {
            // The unsigned branch mirrors the signed one, with the same last-row rule and the same
            // URL override.
            helper.setImageResource(R.id.item_welfare_sign_icon, R.drawable.bg_welfare_sign_unsign)
            val url = sign.iconUrl
            if (url.isEmpty()) {
                if (helper.layoutPosition == data.size - 1) {
                    helper.setImageResource(
                        R.id.item_welfare_sign_icon,
                        R.drawable.bg_welfare_sign_unsign_reward
                    )
                } else {
                    helper.setImageResource(
                        R.id.item_welfare_sign_icon,
                        R.drawable.bg_welfare_sign_unsign
                    )
                }
            } else {
                Glide.with(mContext)
                    .load(url)
                    .transition(ImageOptions.defaultOptions())
                    .into(helper.getView<View>(R.id.item_welfare_sign_icon) as ImageView)
            }
        }
    }
}
