package com.torletor.app.ui.genre.epoxy_models

import com.airbnb.epoxy.EpoxyController

/** Adds a genre group tab set up by [modelInitializer] (Epoxy's model builder form). */
inline fun EpoxyController.genreTopItem(modelInitializer: GenreTopItemModel.() -> Unit) {
    GenreTopItemModel().apply(modelInitializer).addTo(this)
}
