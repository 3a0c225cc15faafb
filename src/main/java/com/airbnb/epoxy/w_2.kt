package com.airbnb.epoxy

/** Epoxy's BaseEpoxyAdapter under its shrunk name. */
typealias w_2 = BaseEpoxyAdapter

/** The model bound at an adapter position (BaseEpoxyAdapter.getModelForPosition). */
fun BaseEpoxyAdapter.c(position: Int): EpoxyModel<*> = getModelForPosition(position)
