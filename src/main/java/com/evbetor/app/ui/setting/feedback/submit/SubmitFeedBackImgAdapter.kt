/*
 * Backs the feedback image grid with two view types: type 0 shows a picked image with a remove
 * button, and type 1 is the add tile, appended once in init. convert binds only type-0 rows,
 * loading the item's uri through Glide, downsampled to a 150 by 150 centre crop with a placeholder
 * drawable.
 */
package com.evbetor.app.ui.setting.feedback.submit

import android.view.View
import android.widget.ImageView

import app.codec.TaggedHolder
import app.wrapper.ObjectWrapper

import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.evbetor.app.ad.AdUtils
import com.mirotro.academy.R

class SubmitFeedBackImgAdapter: BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(
    ArrayList<MultiItemEntity>()
) {
    @JvmField
    val addItemEntity = SubmitItemEntity()

    override fun convert(helper: BaseViewHolder, entity: MultiItemEntity?) {
        val item = entity
        if (helper.itemViewType == 0) {
            // Every type-0 item must be an ImageItem, or this cast throws.
            val itemImg = item as ImageItem
            // Registers the remove button for child clicks, which reach the child click listener
            // attached to the grid.
            helper.addOnClickListener(R.id.item_feed_back_img_remove)
            val transitionOptions = com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions()
            val objectWrapper = ObjectWrapper()
            transitionOptions.transition(TaggedHolder(objectWrapper, 19))
            val requestBuilder = com.bumptech.glide.b_2.d(mContext).i()
            val uri = itemImg.uri
            val loaded = requestBuilder.H(uri)
            // android.resource uris take an extra step on the builder
            val target = if (uri != null && "android.resource" == uri.scheme) requestBuilder.B(loaded) else loaded
            val options = AdUtils.createPlaceholderOptions(R.drawable.bg_boxing_default_image)
            target
                .a(options.downsample(DownsampleStrategy.CENTER_OUTSIDE).transform(CenterCrop()).override(150, 150))
                .I(transitionOptions)
                .E(helper.getView<View>(R.id.item_feed_back_img) as ImageView)
        }
    }

    init {
        // Each item's type must be 0 or 1 to find a layout here.
        addItemType(0, R.layout.cqsc_item_feed_back_img)
        addItemType(1, R.layout.cqsc_item_feed_back_add)
        addData(addItemEntity)
    }
}
