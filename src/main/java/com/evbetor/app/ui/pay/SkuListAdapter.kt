/*
 * Binds each list item, cast to SkuItem, into the purchase row layout. It shows the name, a price
 * with a currency prefix, premium text and a badge. The badge's color and visibility follow
 * badgeText. Items are stored as Any, so a non-SkuItem throws ClassCastException at the cast.
 */
package com.evbetor.app.ui.pay

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mirotro.academy.R
import com.evbetor.app.ui.payment.billing.SkuWrapper as SkuItem
import i.m.a.c.e.m.v.AppHelpers
import java.util.ArrayList

/**
 * 商品列表
 */
class SkuListAdapter :
    BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_purchase_detail,
        ArrayList<Any>()
    ) {
    override fun convert(holder: BaseViewHolder, item: Any) {
        val skuItem = item as SkuItem
        val product = skuItem.product
        val context = holder.itemView.context
        holder.apply {
            setText(R.id.item_product_name, AppHelpers.T1(product.name))
            // Only CNY and USD get their own prefix; any other code, empty included, shows "$".
            val price: String = when (product.currencyCode) {
                "CNY" -> "CN¥"
                "USD" -> "US$"
                else -> "$"
            }
            ("$price${product.priceValue / 100f}").let {
                // priceValue is divided by 100f, e.g. 600 with CNY shows "CN¥6.0"; float text
                // always keeps at least one decimal.
                setText(R.id.item_product_price, it)
            }

            // Visibility follows whether premium is non-blank; the text is set either way, using
            // the new-user wording when isNewUserEvent is true.
            setGone(R.id.item_product_premium, product.premium.isNotBlank())
                .setText(R.id.item_product_premium, if (product.isNewUserEvent) {
                    "新用户专享特权——充值立送${product.premium}"
                } else {
                    "赠送${product.premium}"
                })

            // The badge background must be a GradientDrawable or this cast throws.
            val shape = getView<TextView>(R.id.bg_pay_item_right).background as GradientDrawable

            getView<TextView>(R.id.item_product_name).apply {
                // Two exact product ids get a 20sp name and all others 16sp; the else branch also
                // resets recycled rows.
                if(product.id == "com.ylsycoins.5" || product.id == "com.ylsycoins.10"){
                    textSize = 20f
                } else {
                    textSize = 16f
                }
            }
            // Both branches set color, text and visibility so a recycled row never keeps the
            // previous badge; parseColor throws on an unparseable badgeColor.
            if (product.badgeText.isNotEmpty()) {
                shape.setColor(Color.parseColor(product.badgeColor))
                setText(R.id.bg_pay_item_right, product.badgeText)
                setVisible(R.id.bg_pay_item_right, true)
            } else {
                shape.setColor(ContextCompat.getColor(mContext, R.color.colorAccent))
                setText(R.id.bg_pay_item_right, "")
                setVisible(R.id.bg_pay_item_right, false)
            }
        }
    }

}
