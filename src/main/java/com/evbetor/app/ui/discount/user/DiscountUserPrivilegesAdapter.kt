/*
 * Binds Privilege items to item_discount_privilege rows, setting the name and intro text and
 * loading the cover through Glide with ImageOptions.cover. The view_line divider in the layout is
 * never touched.
 */
package com.evbetor.app.ui.discount.user

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mirotro.academy.R
import image.ImageOptions
import app.model.Privilege

class DiscountUserPrivilegesAdapter : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_discount_privilege) {
    override fun convert(holder: BaseViewHolder, item: Any) {
        // Any item that is not a Privilege throws ClassCastException.
        val privilege = item as Privilege
        holder.setText(R.id.item_privilege_title, privilege.name)
                .setText(R.id.item_privilege_desc, privilege.intro)
        val cover = holder.getView<ImageView>(R.id.item_privilege_cover)
        Glide.with(mContext)
                .load(privilege.imageUrl)
                .apply(ImageOptions.cover())
                .into(cover)
    }

}
