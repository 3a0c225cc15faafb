/*
 * Epoxy holder for a TitleDescItemBinding. binding is assigned only in bindView, and reading it
 * earlier throws.
 */
package com.evbetor.app.ui.payment.epoxy_models

import android.view.View
import com.airbnb.epoxy.EpoxyHolder
import app.ui.binding.TitleDescItemBinding

class PaymentFooterHolder: EpoxyHolder() {

    lateinit var binding: TitleDescItemBinding

    override fun bindView(itemView: View) {
        binding = TitleDescItemBinding.bind(itemView)
    }

}
