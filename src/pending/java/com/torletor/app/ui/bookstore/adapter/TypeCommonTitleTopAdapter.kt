/*
 * Works like TypeCommonTitleAdapter for a StoreSection title row in item count, binding and click
 * routing. The only difference is its layout helper, which uses CommonTitleTopSpanSizeLookup and
 * sets j to one eighth of 8dp in pixels without setting i_3. As in that adapter, the section
 * supplies the title, span count and hasMore answer.
 */
package com.torletor.app.ui.bookstore.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.common.ui.text.display.view.util.ViewUtils
import util.StringUtils
import app.data.store.model.StoreSection
import app.widget.recycler.adapter.event.listener.ItemClickListener
import com.mirotro.academy.R
import app.util3.AppUtils
import i.c.a.a.a
import i.c.a.a.k.g

/**
 * 书城模块的标题
 */
class TypeCommonTitleTopAdapter(val section:StoreSection, val listener:ItemClickListener? ):TypeAdapter() {

    /**
     * This is the same view type as TypeCommonTitleAdapter, and both inflate
     * item_home_recommend_title into a TitleHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return 5
    }

    override fun getTitle(): String {
        return section.title
    }

    /**
     * A blank section name yields no row at all; otherwise exactly one title row is shown.
     */
    override fun getItemCount(): Int {
        return if (section.name.isBlank()){0}else{1}
    }

    override fun getSpanCount(): Int {
        return section.spanCount
    }

    override fun hasMore(): Boolean {
        return section.moreCount>0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val ctx = holder.itemView.context
        if (holder is TitleHolder){
            holder.moreText.visibility = View.VISIBLE
            // The subheading is hidden only for an empty intro; whitespace-only intro text is
            // still shown.
            holder.subheading.visibility = if (section.intro.isEmpty()) View.GONE else View.VISIBLE
            holder.name.text = StringUtils.toDisplayText(section.name)
            holder.subheading.text = StringUtils.toDisplayText(section.intro)
            if (section.moreCount > 0) {
                holder.moreText.text = StringUtils.toDisplayText(ctx.getString(R.string.tv_book_more))
            } else {
                holder.moreText.text = StringUtils.toDisplayText(ctx.getString(R.string.tv_book_more))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_home_recommend_title, parent, false)
        val holder=TitleHolder(itemView)
        // A null listener is passed on unchanged together with tag 0 and the position current at
        // tap time.
        holder.moreText.setOnClickListener {
            ViewUtils.onitemClick(listener, 0, holder.adapterPosition)
        }
        return holder
    }

    override fun d(): a {
        val layoutHelper = g(3)
        // At 21 px for 8dp, j gets 21 / 8 = 2 by integer division, and i_3 keeps whatever value g
        // starts with.
        val space = AppUtils.dpToPxFloat(8f).toInt()
        layoutHelper.t = false
        layoutHelper.y(CommonTitleTopSpanSizeLookup())
        layoutHelper.j = space / 8
        layoutHelper.m = -1
        return layoutHelper
    }
}
