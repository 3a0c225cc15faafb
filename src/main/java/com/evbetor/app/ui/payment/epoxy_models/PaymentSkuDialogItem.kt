/*
 * Selectable SKU tile for a payment dialog. bindSku fills the title, premium caption, price, badge
 * and prize caption from the lateinit product. It marks the tile selected when selectedPosition
 * equals position and reports taps on unselected tiles through listener. The selection shown
 * reflects the values at bind time only, so changing selectedPosition needs another bindSku call.
 */
package com.evbetor.app.ui.payment.epoxy_models

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import app.ui.binding.SkuItemBinding2
import com.evbetor.app.ui.payment.billing.SkuWrapper
import com.evbetor.app.util.AppUtils
import com.mirotro.academy.R

class PaymentSkuDialogItem constructor(context: Context) : FrameLayout(context, null, 0) {

    private val binding by lazy {
        SkuItemBinding2.bind(LayoutInflater.from(context).inflate(R.layout.item_google_play_sku_dialog, this, false).also { addView(it) })
    }

    lateinit var product: SkuWrapper

    // selection data
    var position: Int = DEFAULT_FLAG
    /**
     * Both default to 0, so a tile bound without setting either shows as selected and ignores
     * taps.
     */
    var selectedPosition: Int = DEFAULT_FLAG

    var listener: ((Int) -> Unit)? = null

    fun bindSku() {
        val currency = product.product
        val sku = product.sku
        val humanCurrency = AppUtils.formatPrice(
            currency.priceValue.toFloat() / 100.0f,
            currency.currencyCode
        )
        binding.skuTitle.text = currency.name
        val vouchers = binding.skuVouchers
        val premium = currency.premium
        // A blank premium hides the caption as GONE, so it takes no space.
        vouchers.isVisible = !premium.isBlank()
        vouchers.text = context.getString(R.string.purchase_sku_caption_short, premium)
        binding.localPrice.text = sku?.price ?: humanCurrency

        val badge = binding.badge
        val badgeText = currency.badgeText
        // Unlike the caption, a blank badge keeps its layout space as INVISIBLE.
        badge.isInvisible = badgeText.isBlank()
        badge.text = badgeText
        badge.background?.let {
            if (it is GradientDrawable) {
                val drawable = currency.badgeColor
                // A non-blank badgeColor must be a string Color.parseColor accepts, such as
                // #FF8800, or it throws IllegalArgumentException.
                if (!drawable.isBlank()) {
                    it.setColor(Color.parseColor(drawable))
                }
            }
            badge.background = it
        }
        binding.skuContainer.isSelected = (selectedPosition == position)
        binding.localPrice.isSelected = (selectedPosition == position)

        // prize premium
        val prizeGroup = binding.skuVouchersPrizeGroup
        val prizePremiumNum = currency.prizePremiumNum
        // Zero or negative counts hide the prize group but keep its space; the caption text is set
        // either way.
        prizeGroup.isInvisible = prizePremiumNum <= 0
        binding.skuVouchersPrize.text = context.getString(R.string.purchase_sku_caption_short, prizePremiumNum.toString())
        binding.rootView.setOnClickListener {
            // Tapping the already selected tile is ignored, so listener only hears about changes
            // of selection.
            if (selectedPosition == position) {
                return@setOnClickListener
            }
            listener?.invoke(position)
        }

    }

    companion object {
        private const val DEFAULT_FLAG = 0
    }
}
