/*
 * Shows a single fixed title row of view type 20 whose text comes from the store_guess_you_like
 * string resource. It always reports no more items and hides the subheading, "more" text and
 * "more" image. Unlike the section-driven title adapters, it attaches no click handler.
 */
package com.torletor.app.ui.bookstore.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import util.StringUtils
import com.mirotro.academy.R
import app.util3.AppUtils
import i.c.a.a.a
import i.c.a.a.k.g

/**
 * 书城“猜你喜欢”的标题
 */
class TypeCommonTitleBottomAdapter : TypeAdapter() {

    override fun getItemViewType(position: Int): Int {
        return 20
    }

    override fun hasMore(): Boolean = false

    override fun getItemCount(): Int = 1

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val ctx = holder.itemView.context
        if (holder is TitleHolder) {
            holder.name.text = StringUtils.toDisplayText(ctx.getString(R.string.store_guess_you_like))
            holder.moreText.visibility = View.GONE
            holder.subheading.visibility = View.GONE
            holder.moreImage.visibility = View.GONE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return TitleHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_home_recommend_title, parent, false))
    }

    override fun d(): a {
        // The settings match TypeCommonTitleAdapter except for the lookup class; for example, a 16
        // px space gives i_3 16 and j 16 / 8 = 2.
        val layoutHelper = g(3)
        val space = AppUtils.dpToPxFloat(8f).toInt()
        layoutHelper.t = false
        layoutHelper.y(CommonTitleBottomSpanSizeLookup())
        layoutHelper.i_3 = space
        layoutHelper.j = space / 8
        layoutHelper.m = -1
        return layoutHelper
    }
}
