/*
 * A FrameLayout that shows one purchasable product. Callers set product and channel, optionally
 * listener, then call bindProduct, which fills the title, price, badge and prize and wires the
 * click. The row layout is inflated and attached the first time the binding is used.
 */
package com.evbetor.app.ui.payment.epoxy_models

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.evbetor.app.ui.payment.billing.SkuWrapper
import com.evbetor.app.util.formatPrice
import com.mirotro.academy.R
import app.ui.binding.SkuItemBinding

class PaymentSkuItem(context: Context) : FrameLayout(context, null, 0) {

    /**
     * product and channel must be set before bindProduct. channel is read only when a store sku
     * exists in another currency.
     */
    lateinit var product: SkuWrapper
    var listener: ((SkuWrapper) -> Unit)? = null
    lateinit var channel: String

    /**
     * Lazy, so the layout is inflated and added as a child only once, on first use.
     */
    private val binding by lazy {
        val view = LayoutInflater.from(context).inflate(R.layout.item_google_play_sku, this, false)
        addView(view)
        SkuItemBinding.bind(view)
    }

    fun bindProduct() {
        // The local product shadows the property, so the next line uses this.product to reach the
        // wrapper.
        val product = product.product
        val rawSku = this.product.sku
        // Dividing by 100 turns 1999 into 19.99, which is formatted with the product's currency
        // code.
        val price = product.priceValue / 100F
        val appCurrencyCode = product.currencyCode
        val priceTxt = price.formatPrice(appCurrencyCode)
        val level = product.name.trim()
        val name =
            if (product.premium.isNotBlank() && product.first) {
                level + "+新用户专享特权——" + product.premium
            } else if (product.premium.isNotBlank()) {
                level + "+" + product.premium
            } else {
                level
            }
        binding.skuTitle.text = name

        // The store's own price string is shown only when a store sku exists, its currency differs
        // from the app's, and the channel contains google in any letter case. Otherwise the app
        // price is shown.
        if (rawSku != null && rawSku.currency != appCurrencyCode) {
            if (channel.lowercase().contains("google")) {
                binding.skuPrice.text = rawSku.price
            } else {
                binding.skuPrice.text = priceTxt
            }
        } else {
            binding.skuPrice.text = priceTxt
        }

        // Casts the badge background to GradientDrawable, which throws ClassCastException for any
        // other type. badgeColor must be a string Color.parseColor accepts.
        val backgroundDrawable = binding.badge.background as GradientDrawable
        val taglineText = product.badgeText
        if (taglineText.isNotEmpty()) {
            val badgeColor = product.badgeColor
            if (badgeColor.isNotEmpty()) {
                backgroundDrawable.setColor(Color.parseColor(badgeColor))
            } else {
                backgroundDrawable.colors = intArrayOf(Color.parseColor("#ffff6600"), Color.parseColor("#ffff9000"))
            }
            binding.badge.text = taglineText
            binding.badge.isVisible = true
        } else {
            backgroundDrawable.setColor(ContextCompat.getColor(context, R.color.colorAccent))
            binding.badge.text = ""
            binding.badge.isVisible = false
        }

        val prize = product.prize
        binding.prize.isGone = prize.isEmpty()
        binding.prize.text = prize

        binding.rootView.setOnClickListener {
            listener?.invoke(this.product)
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
