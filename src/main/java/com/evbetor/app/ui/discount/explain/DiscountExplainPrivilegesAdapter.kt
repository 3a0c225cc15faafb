/*
 * Binds Privilege items to item_discount_privilege rows. Each row shows the name, intro and a
 * Glide-loaded cover, and only the last row shows the view_line divider.
 */
package com.evbetor.app.ui.discount.explain

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mirotro.academy.R
import image.ImageOptions
import app.model.Privilege

class DiscountExplainPrivilegesAdapter : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_discount_privilege) {
    override fun convert(holder: BaseViewHolder, item: Any) {
        // Any item that is not a Privilege throws ClassCastException here.
        val privilege = item as Privilege
        holder.setText(R.id.item_privilege_title, privilege.name)
                .setText(R.id.item_privilege_desc, privilege.intro)
        val cover = holder.getView<ImageView>(R.id.item_privilege_cover)
        Glide.with(mContext)
                .load(privilege.imageUrl)
                .apply(ImageOptions.cover())
                .into(cover)
        // Both branches set visibility explicitly because recycled holders keep the value set for
        // an earlier row. When data is empty, the target index is -1.
        if (getParentPosition(privilege) == data.size - 1) {
            holder.setVisible(R.id.view_line, true)
        } else {
            holder.setVisible(R.id.view_line, false)
        }
    }
}
