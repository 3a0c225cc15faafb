/*
 * Epoxy model for a single title row: bind writes the title attribute into the layout's titleName
 * view and uses a string resource instead when the title is empty.
 */
package com.torletor.app.ui.bookstore.pages.epoxy_models

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.mirotro.academy.R

@EpoxyModelClass
abstract class TitleLikeItem : EpoxyModelWithHolder<ViewBindingHolder>() {

    @EpoxyAttribute
    @JvmField
    var title: String? = null

    override fun getDefaultLayout() = R.layout.item_home_recommend_title_like


    override fun bind(holder: ViewBindingHolder) {
        with(holder.binding) {
            // A null title throws here, so the attribute must be set before binding.
            var str = title!!
            if (str.isEmpty()) {
                str = this.rootView.context.getString(R.string.store_guess_you_like)
            }
            titleName.text = str
        }
    }
}
