/*
 * Binds YlTopic items into yl_item_project rows, setting the title and short intro text and
 * loading the cover image with Glide.
 */
package com.torletor.app.ui.bookstores.fragment.ylstorenavigation.yltopic

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mirotro.academy.R
import app.model.YlTopic
import com.bumptech.glide.Glide as ImageLoader

class GenreListAdapter : BaseQuickAdapter<YlTopic, BaseViewHolder>(R.layout.yl_item_project) {

    override fun convert(helper: BaseViewHolder, item: YlTopic) {
        helper.setText(R.id.tv_title, item.topic_name).setText(R.id.tv_hint, item.short_intro)
        // The default image shows while loading and on failure; dontAnimate turns off Glide's
        // transition when the image is set.
        ImageLoader.with(mContext)
            .load(item.topic_cover)
            .placeholder(R.drawable.default_h_img)
            .centerCrop()
            .error(R.drawable.default_h_img)
            .dontAnimate()
            .into(helper.getView<ImageView>(R.id.img_project))
    }

    override fun getItemId(position: Int): Long {
        // A null item or null id gives 0 instead of throwing.
        return getItem(position)?.id?.toLong() ?: 0L
    }
}
