/*
 * Purchase button for one SkuWrapper. bindProduct labels the button with a confirm-and-pay string
 * containing the price and forwards clicks on the whole row to listener. Because product is
 * lateinit, it must be assigned before bindProduct.
 */
package com.evbetor.app.ui.payment.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.ui.binding.StartPurchaseBinding
import com.evbetor.app.ui.payment.billing.SkuWrapper
import com.evbetor.app.util.AppUtils
import com.mirotro.academy.R

class PaymentFuelBagSkuItem constructor(context: Context) : FrameLayout(context, null, 0) {

    private val binding by lazy {
        StartPurchaseBinding.bind(
            LayoutInflater.from(context).inflate(R.layout.item_fuel_bag_sku, this, false).also { addView(it) }
        )
    }

    lateinit var product: SkuWrapper

    var listener: View.OnClickListener? = null

    fun bindProduct() {
        val currency = product.product
        val sku = product.sku
        // priceValue is treated as hundredths, so 499 becomes 4.99 before formatting with
        // currencyCode. This text is used only when sku or its price is null.
        val humanCurrency = AppUtils.formatPrice(
            currency.priceValue.toFloat() / 100.0f,
            currency.currencyCode
        )
        binding.startPurchase.text = context.getString(
            R.string.pay_dia_confirm_and_pay,
            sku?.price ?: humanCurrency
        )
        binding.rootView.setOnClickListener { listener?.onClick(it) }

    }
}
