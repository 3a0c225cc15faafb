/*
 * Supplies exactly one item, of view type 6, to the delegate list and inflates it as a
 * BookGridItemHolder. A tap on the item is forwarded to ViewUtils.onitemClick with tag 2 and the
 * holder's current position. The layout helper from d is built with spacing derived from 8dp.
 */
package com.torletor.app.ui.bookstore.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.common.ui.text.display.view.util.ViewUtils
import com.mirotro.academy.R
import app.util3.AppUtils
import i.c.a.a.a
import i.c.a.a.k.g
import java.util.ArrayList

class TypeBannerAdapter():TypeAdapter() {


    override fun getItemViewType(position: Int): Int {
        return 6
    }

    override fun getItemCount(): Int {
        return 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is BannerHolder){
            val imgs=ArrayList<Any>()
            throw NullPointerException()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var itemView= LayoutInflater.from(parent.context).inflate(R.layout.cqsc_store_item_daily, parent, false)

        val holder=BookGridItemHolder(itemView)
        // The listener argument is null here, and adapterPosition is read at tap time, so the
        // reported position follows later moves; it is RecyclerView.NO_POSITION (-1) if the holder
        // is unbound.
        holder.itemView.setOnClickListener {
            ViewUtils.onitemClick(null, 2, holder.adapterPosition)
        }
        return holder
    }

    override fun hasMore(): Boolean {
        return false
    }

    override fun d(): a {
        val layoutHelper=g(4)
        // 8dp is converted to pixels and truncated by toInt. For example, a result of 21.0 becomes
        // 21, so the calls below receive 42, 0, 42, 0, then 42, then 21.
        val spacingPx=AppUtils.dpToPxFloat(8f).toInt()
        layoutHelper.n(spacingPx*2,0,spacingPx*2,0)
        layoutHelper.x(spacingPx*2)
        layoutHelper.z(spacingPx)
        layoutHelper.t=false
        layoutHelper.y(BannerSpanSizeLookup())
        layoutHelper.m = -1
        return layoutHelper
    }
}
