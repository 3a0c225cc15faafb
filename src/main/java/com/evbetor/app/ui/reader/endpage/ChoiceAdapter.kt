/*
 * Binds boutique book cards in a list: name, intro, a read-count label, and a vertical cover image
 * sized to the book's own height-to-width ratio, with place_holder_cover shown while loading and
 * on error. Item ids come from each book's bookId.
 */
package com.evbetor.app.ui.reader.endpage

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evbetor.app.ad.AdUtils
import com.mirotro.academy.widget.RatioImageView
import com.mirotro.academy.R
import app.model.BoutiqueBook
import image.ImageOptions
import strings.BeanStringFormatter

class ChoiceAdapter protected constructor() :
    BaseQuickAdapter<BoutiqueBook, BaseViewHolder>(0) {
    override fun convert(holder: BaseViewHolder, item: BoutiqueBook) {
        // One-element argument array holding readNum, passed to the formatter together with the
        // count 1.
        val str = arrayOfNulls<Any>(1)
        str[0] = item.readNum
        holder.setText(R.id.item_choice_name, item.name)
            .setText(R.id.item_choice_intro, item.intro)
            .setText(
                R.id.item_choice_count,
                BeanStringFormatter.format(
                    str,
                    1,
                    "%s人追读",
                    "format(...)"
                )
            )
        (holder.getView<View>(R.id.item_choice_cover) as RatioImageView).setRatio(
            item.imageHeight.toFloat() / item.imageWidth.toFloat()
        )
        com.bumptech.glide.b_2.d(holder.itemView.context).l(item.cover?.vert)
            .a(AdUtils.createPlaceholderOptions(R.drawable.place_holder_cover).error(R.drawable.place_holder_cover))
            .I(ImageOptions.create()).E(holder.getView<ImageView>(R.id.item_choice_cover))
    }

    override fun getItemId(position: Int): Long {
        // The position includes header rows, so headerLayoutCount is subtracted. With one header,
        // position 1 maps to mData[0].
        return mData!![position - headerLayoutCount].bookId.toLong()
    }
}
