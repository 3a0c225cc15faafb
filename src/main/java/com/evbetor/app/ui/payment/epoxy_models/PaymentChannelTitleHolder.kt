package com.evbetor.app.ui.payment.epoxy_models

import android.view.View
import com.airbnb.epoxy.EpoxyHolder
import app.ui.binding.ChannelTitleBinding

/**
 * Binding is set only in bindView(itemView). Reading bind earlier throws.
 */
class PaymentChannelTitleHolder: EpoxyHolder() {

    lateinit var bind: ChannelTitleBinding

    override fun bindView(itemView: View) {
        bind = ChannelTitleBinding.bind(itemView)
    }

}
