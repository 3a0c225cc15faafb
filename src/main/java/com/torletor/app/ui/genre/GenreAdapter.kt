/*
 * Binds each Genre into a ylgenre_item row: Glide loads item.image into the img view with a
 * loading placeholder, an error drawable, 6-pixel rounded corners and a cross-fade, and the name
 * view shows item.name after StringUtils.convertText.
 */
package com.torletor.app.ui.genre

import android.widget.ImageView
import util.StringUtils
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mirotro.academy.R
import com.bumptech.glide.Glide as ImageLoader
import app.model.Genre
import transition.ImageOptions

class GenreAdapter : BaseQuickAdapter<Genre, BaseViewHolder>(R.layout.ylgenre_item) {

    override fun convert(helper: BaseViewHolder, item: Genre) {
        helper.apply {
            val roundedCorners = RoundedCorners(6)
            // The rounded-corner transform is built as separate options and applied after the
            // placeholder and error options, so both sets of options apply to the same request.
            val options = RequestOptions.bitmapTransform(roundedCorners)
            ImageLoader.with(itemView.context)
                    .load(item.image)
                    .apply(RequestOptions().placeholder(R.drawable.book_cover_placeholder_loading).error(R.drawable.book_cover_placeholder_error))
                    .apply(options)
                    .transition(ImageOptions.crossFade())
                    .into(getView<ImageView>(R.id.img))
            helper.setText(R.id.name, StringUtils.convertText(item.name))
        }
    }

}
