/*
 * Binds each Genre row by loading its image into the cover view with Glide and setting its name as
 * the title.
 */
package com.evbetor.app.ui.genre

import android.widget.ImageView

import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mirotro.academy.R

import app.model.Genre

import com.bumptech.glide.Glide

class GenreAdapter : BaseQuickAdapter<Genre, BaseViewHolder>(R.layout.item_genre) {
    override fun convert(holder: BaseViewHolder, item: Genre) {
        item.run {
            // The placeholder shows while the image loads, and sx_default_cover replaces it if the
            // load fails.
            Glide.with(holder.itemView.context)
                .load(image)
                .apply(RequestOptions().placeholder(R.drawable.place_holder_cover).error(R.drawable.sx_default_cover))
                .into(holder.getView<ImageView>(R.id.item_genre_cover))

            holder.setText(R.id.item_genre_title, name)
        }
    }
}
