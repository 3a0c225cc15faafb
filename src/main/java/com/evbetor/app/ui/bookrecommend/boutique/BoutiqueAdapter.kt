/*
 * Binds each featured book to an item_boutique row: name, intro and read count as text, then a
 * cover box sized to the book's image ratio before the cover is requested.
 */
package com.evbetor.app.ui.bookrecommend.boutique

import android.widget.ImageView
import com.bumptech.glide.b_2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mirotro.academy.R
import image.ImageOptions
import app.model.BoutiqueBook
import elritix.io.component.widget.AspectRatioLayout

class BoutiqueAdapter : BaseQuickAdapter<BoutiqueBook, BaseViewHolder>(R.layout.item_boutique) {
    override fun convert(helper: BaseViewHolder, item: BoutiqueBook) {
        helper.setText(R.id.item_boutique_name, item.name)
            .setText(R.id.item_boutique_intro, item.intro)
            .setText(
                R.id.item_boutique_count,
                mContext.getString(R.string.boutique_read_num).format(item.readNum.toString())
            )
        val layout = helper.getView<AspectRatioLayout>(R.id.item_boutique_layout)
        val width = item.imageWidth
        val height = item.imageHeight
        // The box ratio comes straight from the image size, so a 300 by 400 image gets a 3:4 box;
        // the same two numbers go to the image request.
        layout.ratioWidth = width.toFloat()
        layout.ratioHeight = height.toFloat()
        layout.requestLayout()
        val image = helper.getView<ImageView>(R.id.item_boutique_cover)
        b_2.d(helper.itemView.context)
            .l(item.cover)
            .l(width, height)
            .I(ImageOptions.transition()).also { requestBuilder ->
                requestBuilder.E(image)
            }
    }
}
