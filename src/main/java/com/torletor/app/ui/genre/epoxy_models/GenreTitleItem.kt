/*
 * Epoxy model that inflates the genre title layout and shows its group's name.
 */
package com.torletor.app.ui.genre.epoxy_models

import app.model.GenreGroup
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.mirotro.academy.R

@EpoxyModelClass
abstract class GenreTitleItem : EpoxyModelWithHolder<GenreTitleHolder>() {


    override fun getDefaultLayout(): Int {
        return R.layout.item_genre_title
    }

    /**
     * Must be set before bind, which reads the group's name.
     */
    @EpoxyAttribute
    lateinit var group: GenreGroup

    override fun bind(holder: GenreTitleHolder) {
        holder.bind.itemTitle.text = group.name
    }

}
