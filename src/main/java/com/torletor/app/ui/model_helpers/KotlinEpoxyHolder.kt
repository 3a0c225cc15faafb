package com.torletor.app.ui.model_helpers

import android.view.View
import com.airbnb.epoxy.EpoxyHolder

/** An Epoxy holder that keeps the item view it was bound to, for views looked up by id. */
abstract class KotlinEpoxyHolder : EpoxyHolder() {
    lateinit var view: View

    override fun bindView(itemView: View) {
        view = itemView
    }
}
