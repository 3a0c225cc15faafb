/*
 * Text item for one genre group. bind sets the name and marks the item selected when selectPos
 * equals realPos. Clicks pass the group and realPos to listener.
 */
package com.torletor.app.ui.genre.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.model.GenreGroup
import app.ui.binding.TextItemBinding
import com.mirotro.academy.R

class GenreTopItem @JvmOverloads constructor(
    context: Context,
) : FrameLayout(context, null, defaultValue) {

    private val binding: TextItemBinding by lazy {
        val view = LayoutInflater.from(context).inflate(R.layout.item_genre_top, this, false)
        addView(view)
        TextItemBinding.bind(view)
    }

    lateinit var group: GenreGroup

    var realPos = 0
    var selectPos = 0

    var listener: ((GenreGroup, Int?) -> Unit)? = null

    fun bind() {
        binding.run {
            textView.text = group.name
            // For example, realPos 2 with selectPos 2 selects the text view, and any other pair
            // clears it, so rebinding unmarks the previously selected item.
            textView.isSelected = selectPos == realPos
        }
        setOnClickListener { listener?.invoke(group, realPos) }

    }

    companion object {
        @JvmStatic
        private val defaultValue: Int = 0
    }
}
