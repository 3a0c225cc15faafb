package com.evbetor.app.ui.payment.epoxy_models

import android.view.ViewParent
import com.mirotro.academy.R

/**
 * The Epoxy model of PaymentSkuListTitleItem (what its annotation processor would generate): the
 * title above the product list, with the largest bonus percentage and whether it is a first
 * top-up offer.
 */
class PaymentSkuListTitleModel : PaymentSkuListTitleItem() {

    override fun getDefaultLayout(): Int = R.layout.payment_item_sku_list_title

    override fun createNewHolder(parent: ViewParent): PaymentFooterHolder = PaymentFooterHolder()

    fun upPercent(upPercent: Int): PaymentSkuListTitleModel {
        onMutation()
        this.upPercent = upPercent
        return this
    }

    fun first(first: Boolean): PaymentSkuListTitleModel {
        onMutation()
        this.first = first
        return this
    }

    override fun id(id: CharSequence?): PaymentSkuListTitleModel {
        super.id(id)
        return this
    }
}
