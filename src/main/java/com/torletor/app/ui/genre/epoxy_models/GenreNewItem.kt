/*
 * Card view for one genre. bind colours the background from one of two palettes, chosen by section
 * and position, then loads the genre image, sets the title and sends clicks to listener. genre,
 * realPos and section must be set before bind.
 */
package com.torletor.app.ui.genre.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.graphics.toColorInt
import app.model.Genre
import app.ui.binding.GenreItemBinding
import com.bumptech.glide.Glide
import com.mirotro.academy.R
import image.ImageOptions

class GenreNewItem @JvmOverloads constructor(
    context: Context,
) : FrameLayout(context, null, defaultValue) {

    private val defaultColors = listOf(
        "#ECFFED".toColorInt(),
        "#E1F7FF".toColorInt(),
        "#EBF3FF".toColorInt(),
        "#F1E8FF".toColorInt()
    )

    private val highlightColors = listOf(
        "#FFF1F1".toColorInt(),
        "#FFE8FE".toColorInt(),
        "#FEFCE8".toColorInt(),
        "#E8F1FF".toColorInt()
    )

    /**
     * Inflated and attached on first use only, so the layout is added to this frame once.
     */
    private val binding: GenreItemBinding by lazy {
        val view = LayoutInflater.from(context).inflate(R.layout.item_genre_new, this, false)
        addView(view)
        GenreItemBinding.bind(view)
    }

    lateinit var genre: Genre

    var realPos = 0
    var section = 1

    var listener: ((Genre) -> Unit)? = null

    fun bind() {
        binding.run {
            (if (section == 1) highlightColors else defaultColors).let {
                bgGenreItem.setBackgroundColor(it[realPos % it.size])
            }
            Glide.with(genreImg)
                .load(genre.image)
                .placeholder(R.drawable.default_img)
                .fitCenter()
                .transition(ImageOptions.defaultTransition())
                .into(genreImg)
            genreTitle.text = genre.name
        }
        // The listener and genre are read when the click happens, not when bind runs.
        setOnClickListener { listener?.invoke(genre) }
    }

    companion object {
        @JvmStatic
        private val defaultValue: Int = 0
    }
}
