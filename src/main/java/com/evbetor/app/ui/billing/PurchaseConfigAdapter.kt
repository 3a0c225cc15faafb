/*
 * Binds each PurchaseProduct to a billing list row: a coin label, a price built from the currency
 * code and an amount stored in hundredths, an optional premium line, a larger coin text for two
 * product ids, and an optional coloured badge. The badge colour is written straight into the badge
 * view's background, which must therefore be a GradientDrawable or the cast fails.
 */
package com.evbetor.app.ui.billing

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.android.billingclient.api.p_2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evbetor.app.R
import com.elritix.domain.model.PurchaseProduct

class PurchaseConfigAdapter :
    BaseQuickAdapter<PurchaseProduct, BaseViewHolder>(R.layout.listitem_purchase_config, ArrayList()) {

    override fun convert(helper: BaseViewHolder, item: PurchaseProduct) {
        // USD gives "US$", CNY gives "CN¥" and anything else gives "$", so a priceValue of 499 in
        // USD renders as "US$4.99". The premium line is visible only when premium is non-blank.
        // First-purchase items get the new-user prefix and other items get the gift prefix.
        helper.setText(R.id.tv_coin, p_2.j(item.name))
            .setText(
                R.id.tv_price,
                "${if (item.currencyCode == "USD") {
                    "US$"
                } else {
                    if (item.currencyCode == "CNY") "CN¥" else "$"
                }}${item.priceValue.toFloat() / 100}"
            )
            .setGone(R.id.tv_premium, !item.premium.isBlank())
            .setText(
                R.id.tv_premium,
                if (item.first) "新用户专享特权——充值立送" + item.premium else "赠送" + item.premium
            )
        val badge = helper.getView<TextView>(R.id.tv_badge)
        val bgDrawable = badge.background as GradientDrawable
        val tvCoin = helper.getView<TextView>(R.id.tv_coin)
        if (item.id == "com.ylsycoins.5" || item.id == "com.ylsycoins.10") {
            tvCoin.textSize = 20f
        } else {
            tvCoin.textSize = 16f
        }
        // When badgeText is set, badgeColor must be a string that Color.parseColor accepts, or it
        // throws IllegalArgumentException. With no text, the background turns transparent and the
        // badge is hidden, so a recycled row drops an earlier badge.
        if (item.badgeText.isNotEmpty()) {
            bgDrawable.setColor(Color.parseColor(item.badgeColor))
            helper.setText(R.id.tv_badge, item.badgeText)
            helper.setVisible(R.id.tv_badge, true)
        } else {
            bgDrawable.setColor(ContextCompat.getColor(mContext, R.color.translucency_transparent))
            helper.setText(R.id.tv_badge, "")
            helper.setVisible(R.id.tv_badge, false)
        }
    }
}
