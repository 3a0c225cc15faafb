package com.torletor.app.ui.genre

import android.widget.ImageView
import androidx.appcompat.widget.AppCompatHintHelper
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evbetor.app.ui.accountcenter.record.subscribe.ImageBuilder
import com.torletor.app.R
import image.ImageLoader
import model.Genre
import transition.ImageOptions

class GenreAdapter : BaseQuickAdapter<Genre, BaseViewHolder>(R.layout.ylgenre_item) {

    override fun convert(helper: BaseViewHolder, item: Genre) {
        helper.apply {
            // Glide's RoundedCorners radius is in pixels, so corners stay 6 px at any screen
            // density.
            val roundedCorners = RoundedCorners(6)
            val options = RequestOptions.bitmapTransform(roundedCorners)
            ImageLoader.with(itemView.context)
                    .load(item.image)
                    .apply(ImageBuilder.from(R.drawable.book_cover_placeholder_loading).i(R.drawable.book_cover_placeholder_error))
                    .apply(options)
                    .transition(ImageOptions.crossFade())
                    .into(getView<ImageView>(R.id.img))
            helper.setText(R.id.name, AppCompatHintHelper.k(item.title))
        }
    }

}
