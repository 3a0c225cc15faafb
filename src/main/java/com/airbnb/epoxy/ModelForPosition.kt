package com.airbnb.epoxy

/** The model bound at an adapter position (BaseEpoxyAdapter.getModelForPosition is package-private). */
fun BaseEpoxyAdapter.getModelForPosition(position: Int): EpoxyModel<*> = getModelForPosition(position)
