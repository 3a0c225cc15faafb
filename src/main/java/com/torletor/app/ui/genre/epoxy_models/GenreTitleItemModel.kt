package com.torletor.app.ui.genre.epoxy_models

import android.view.ViewParent

/** The concrete model of [GenreTitleItem], as Epoxy's processor would generate it. */
class GenreTitleItemModel : GenreTitleItem() {
    override fun createNewHolder(parent: ViewParent): GenreTitleHolder = GenreTitleHolder()
}
