package com.evbetor.app.ui.payment.epoxy_models

import android.view.View
import com.airbnb.epoxy.EpoxyHolder
import app.ui.binding.ChannelItemBinding

/**
 * Binding is set only in bindView(itemView). Reading bind earlier throws.
 */
class PaymentChannelHolder: EpoxyHolder() {

    lateinit var bind: ChannelItemBinding

    override fun bindView(itemView: View) {
        bind = ChannelItemBinding.bind(itemView)
    }

}
