/*
 * Fills each channel cell of a quick-adapter list from a StoreRecommendBanner. The description
 * goes into the name text, and Glide loads the image from img into the cover view, showing the
 * same placeholder while loading and on failure.
 */
package com.torletor.app.ui.bookstore.pages.epoxy_models

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mirotro.academy.R
import image.ImageOptions
import app.model.StoreRecommendBanner

class LargerChannelsAdapter(layoutResId: Int) :
    BaseQuickAdapter<StoreRecommendBanner, BaseViewHolder>(layoutResId) {
    override fun convert(holder: BaseViewHolder, item: StoreRecommendBanner) {
        holder.setText(R.id.channel_name, item.desc)
        mContext.run {
            Glide.with(this)
                .load(item.img)
                .placeholder(R.drawable.place_holder_cover_horizantal)
                .error(R.drawable.place_holder_cover_horizantal)
                .transition(ImageOptions.defaultOptions())
                .into(holder.getView<ImageView>(R.id.channel_cover))
        }
    }
}
