package com.airbnb.epoxy

import android.view.View

/** Epoxy model-group helpers (private in Epoxy). */
object n0_2 {
    /** Shows the holder's view when the model is shown, else hides it. */
    @JvmStatic
    fun C(holder: EpoxyViewHolder, model: EpoxyModel<*>) {
        holder.itemView.visibility = if (model.isShown) View.VISIBLE else View.GONE
    }
}
