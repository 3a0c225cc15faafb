/*
 * Holds the title binding, created from the item view in bindView.
 */
package com.torletor.app.ui.genre.epoxy_models

import android.view.View
import app.ui.binding.ItemTitleBinding
import com.airbnb.epoxy.EpoxyHolder

class GenreTitleHolder : EpoxyHolder() {
     lateinit var bind: ItemTitleBinding

    override fun bindView(itemView: View) {
         bind = ItemTitleBinding.bind(itemView)
    }
}
