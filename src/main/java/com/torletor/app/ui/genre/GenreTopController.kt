/*
 * Builds one top-row item for each genre group and highlights the item whose index matches
 * selected. A click on an item sends its index to the listener set through
 * setOnGenreItemClickedListener.
 */
package com.torletor.app.ui.genre

import app.model.GenreGroup
import com.airbnb.epoxy.TypedEpoxyController
import com.torletor.app.ui.genre.epoxy_models.genreTopItem

class GenreTopController() : TypedEpoxyController<List<GenreGroup>>() {
    var list: List<GenreGroup>? = null

    var selected: Int = 0

    private var topClickedListener: ((Int) -> Unit)? = null

    fun setOnGenreItemClickedListener(listener: ((Int) -> Unit)?) {
        topClickedListener = listener
    }

    /**
     * Rebuilds from the list kept by the last buildModels, so each item works out its selected
     * state again.
     */
    fun setSelect(index: Int) {
        selected = index
        setData(list)
    }

    override fun buildModels(data: List<GenreGroup>) {
        list = data
        list?.forEachIndexed { i, group ->
            genreTopItem {
                id("genreTopItem ${group.name}")
                realPos(i)
                selectPos(selected)
                group(group)
                listener { _, i -> topClickedListener?.invoke(i!!) }
            }
        }
    }

    companion object {
        const val TAG = "GenreTopController"
    }
}
