package com.airbnb.epoxy

/** Epoxy's model-group iteration callback (package-private in Epoxy): one call per model of the group. */
interface d0_2 {
    fun h(model: EpoxyModel<*>, holder: EpoxyViewHolder, position: Int)
}
