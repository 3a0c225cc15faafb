package com.torletor.app.ui.bookstore.fragmnet.free.epoxy_models

import com.airbnb.epoxy.EpoxyController

/** Adds a free-book grid item set up by [modelInitializer] (Epoxy's model builder form). */
inline fun EpoxyController.freeBookGridItem(modelInitializer: FreeBookGridItemModel.() -> Unit) {
    FreeBookGridItemModel().apply(modelInitializer).addTo(this)
}

/** Adds a free-book list row set up by [modelInitializer]. */
inline fun EpoxyController.freeBookListItem(modelInitializer: FreeBookListItemModel.() -> Unit) {
    FreeBookListItemModel().apply(modelInitializer).addTo(this)
}

/** Adds a free group's title with its countdown, set up by [modelInitializer]. */
inline fun EpoxyController.freeTitleTimerItem(modelInitializer: FreeTitleTimerItemModel.() -> Unit) {
    FreeTitleTimerItemModel().apply(modelInitializer).addTo(this)
}
