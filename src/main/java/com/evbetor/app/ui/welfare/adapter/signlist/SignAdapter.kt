/*
 * Binds each check-in day to a row that shows its premium and a hint with the signed day count,
 * then picks an icon and amount colour by status. Signed days get a fixed icon and an orange
 * amount. Other days load iconUrl through Glide, or fall back to a gift icon on the last row and a
 * money icon elsewhere.
 */
package com.evbetor.app.ui.welfare.adapter.signlist

import android.graphics.Color
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evbetor.app.R
import com.bumptech.glide.Glide as ImageLoader
import com.bumptech.glide.request.RequestOptions
import app.model.WelfareSignList as CheckInDay

class SignAdapter : BaseQuickAdapter<CheckInDay, BaseViewHolder>(R.layout.item_sign_day) {

    override fun convert(holder: BaseViewHolder, item: CheckInDay) {
        // Grey is set on every bind because rows are recycled and a signed row turns the amount
        // orange.
        holder.setText(R.id.m_number_text, item.premium.toString())
                .setText(R.id.m_award_text, String.format(mContext.getString(R.string.welfare_sign_item_hint, item.signedDay)))
                .setTextColor(R.id.m_number_text, Color.parseColor("#9DA0A9"))

        if (item.status == "signed") {
            // Cancels any Glide load still pending on a recycled view, so it cannot later
            // overwrite the signed icon.
            ImageLoader.with(mContext).clear(holder.getView<ImageView>(R.id.signIcon))
            holder.setImageResource(R.id.signIcon, R.drawable.ic_sign_signed)
                    .setTextColor(R.id.m_number_text, Color.parseColor("#FE630A"))
        } else {
            if (item.iconUrl.isNotEmpty()) {
                val request = ImageLoader.with(mContext).load(item.iconUrl)
                request.apply(RequestOptions())
                request.into(holder.getView<ImageView>(R.id.signIcon))
            } else {
                // With 7 days, only position 6 gets the gift icon and positions 0 to 5 get money.
                if (holder.layoutPosition == data.size - 1) {
                    holder.setImageResource(R.id.signIcon, R.drawable.ic_sign_gift)
                } else {
                    holder.setImageResource(R.id.signIcon, R.drawable.ic_sign_money)
                }
            }
        }
    }
}
