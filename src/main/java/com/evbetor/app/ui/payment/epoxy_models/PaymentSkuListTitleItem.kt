/*
 * Binds the SKU list title row: it always sets the fixed title, and shows the up-to line only when
 * upPercent is positive, adding the first-top-up text when first is true.
 */
package com.evbetor.app.ui.payment.epoxy_models

import android.view.View
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.mirotro.academy.R

@EpoxyModelClass(layout = R.layout.payment_item_sku_list_title)
abstract class PaymentSkuListTitleItem : EpoxyModelWithHolder<PaymentFooterHolder>() {
    @EpoxyAttribute
    var upPercent: Int = 0
    @EpoxyAttribute
    var first: Boolean = false

    override fun bind(holder: PaymentFooterHolder) {
        val binding = holder.binding
        val context = binding.root
        val upDesc = binding.upDesc
        // Example: upPercent 20 with first true gives the up-to string formatted with 20, a space,
        // then the first-top-up string. A value of 0 or less hides the line as GONE, so it takes
        // no space.
        if (upPercent > 0) {
            upDesc.visibility = View.VISIBLE
            val upStr = context.resources.getString(R.string.payment_sku_list_up_to, upPercent)
            upDesc.text = if (first) "$upStr ${
                context.resources.getString(
                    R.string.payment_sku_list_top_up_first
                )
            }" else upStr
        } else {
            upDesc.visibility = View.GONE
        }
        binding.title.text = context.resources.getString(R.string.payment_skus_title)
    }
}
