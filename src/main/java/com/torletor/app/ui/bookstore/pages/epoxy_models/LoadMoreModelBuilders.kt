package com.torletor.app.ui.bookstore.pages.epoxy_models

import com.airbnb.epoxy.EpoxyController

/** Adds the list's "no more" footer set up by [modelInitializer] (Epoxy's model builder form). */
inline fun EpoxyController.loadMoreEndedItem(modelInitializer: LoadMoreEndedItemModel.() -> Unit) {
    LoadMoreEndedItemModel().apply(modelInitializer).addTo(this)
}

/** Adds the list's "load failed" footer set up by [modelInitializer]. */
inline fun EpoxyController.loadMoreFailedItem(modelInitializer: LoadMoreFailedItemModel.() -> Unit) {
    LoadMoreFailedItemModel().apply(modelInitializer).addTo(this)
}

/** Adds the list's loading footer set up by [modelInitializer]. */
inline fun EpoxyController.loadMoreViewItem(modelInitializer: LoadMoreViewItemModel.() -> Unit) {
    LoadMoreViewItemModel().apply(modelInitializer).addTo(this)
}
