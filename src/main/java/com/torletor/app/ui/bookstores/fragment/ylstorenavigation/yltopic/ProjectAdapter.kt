/*
 * Fills each row of the topic list from a TopicItem: the short name and short intro go into two
 * text views, and the cover URL is loaded into the row's image view with Glide.
 */
package com.torletor.app.ui.bookstores.fragment.ylstorenavigation.yltopic

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mirotro.academy.R
import app.model.TopicItem

class ProjectAdapter () : BaseQuickAdapter<TopicItem, BaseViewHolder>(R.layout.yl_item_project) {

    override fun convert(helper: BaseViewHolder, item: TopicItem) {
        helper.setText(R.id.tv_title, item.shortName)
        helper.setText(R.id.tv_hint,item.shortIntro)
        val view = helper.getView<ImageView>(R.id.img_project)
        // One default image is used both while the cover loads and when it fails, and dontAnimate
        // drops Glide's transition so a recycled row just swaps its image.
        Glide.with(mContext)
            .load(item.topicCover)
            .placeholder(R.drawable.default_h_img)
            .centerCrop()
            .error(R.drawable.default_h_img)
            .dontAnimate()
            .into(view)

    }

    /**
     * The id comes from the topic's id. A missing item maps to 0.
     */
    override fun getItemId(position: Int): Long {
        return getItem(position)?.id?.toLong() ?: 0L
    }
}
