package com.torletor.app.ui.bookstore.pages.epoxy_models

import android.view.View
import app.ui.binding.StoreItemTitleBinding
import com.airbnb.epoxy.EpoxyHolder

/**
 * A typical [EpoxyHolder] that binds our views using view binding
 */
class ViewBindingHolder : EpoxyHolder() {

    /**
     * Reading binding before bindView runs throws UninitializedPropertyAccessException.
     */
    lateinit var binding: StoreItemTitleBinding

    /**
     * The item view must contain the views StoreItemTitleBinding expects.
     */
    override fun bindView(itemView: View) {
        binding = StoreItemTitleBinding.bind(itemView)
    }
}
