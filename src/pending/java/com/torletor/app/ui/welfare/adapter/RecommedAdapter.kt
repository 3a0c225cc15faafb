/*
 * Shows the recommended books in items as a grid inside a vlayout DelegateAdapter, each cell
 * holding a cover image and a name. A tap anywhere on the cell reports the holder's adapter
 * position to clickListener. d returns the object built from g(3), with fields filled from x1_2.x
 * results, and onBindViewHolder loads each cover through the x1_2.e3 request chain.
 */
package com.torletor.app.ui.welfare.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.domain.model.entity.Book
import com.alibaba.android.vlayout.DelegateAdapter
import com.mirotro.academy.R
import i.c.a.a.a
import i.c.a.a.k.g
import j2.b.f.a.r.c.x1_2

/**
 * @description 推荐书籍列表adapter
 */
class RecommedAdapter : DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {
    val items = ArrayList<Book>()

    var clickListener: ((Int) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.welfare_item_grid, parent, false)

        val holder = Holder(view)

        holder.itemView.setOnClickListener {
            clickListener?.invoke(holder.adapterPosition)
        }

        return holder
    }

    /**
     * The x1_2.x(16) result goes to g, h and x(...), and the x1_2.x(7) result to i_3 and j.
     * SingleSpanSizeLookup is attached last.
     */
    override fun d(): a {
        val lh = g(3)
        val dp7 = x1_2.x(7)
        val dp16 = x1_2.x(16)
        lh.g = dp16
        lh.i_3 = dp7
        lh.h = dp16
        lh.j = dp7
        lh.x(dp16)
        lh.y(SingleSpanSizeLookup())
        return lh
    }

    override fun getItemViewType(position: Int): Int {
        return 6
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as Holder
        val itemData = items[position]
        // The cover request is rebuilt on every bind with the holder's own context, so a recycled
        // cell is reloaded for its new book. A null cover passes null as the url argument.
        holder.nameView.text = i.m.a.c.e.m.v.AppHelpers.K2(itemData.name)
        x1_2.e3(holder.itemView.context)
            .t(itemData.cover?.url)
            .d0(R.drawable.sx_default_cover)
            .h0(R.drawable.place_holder_cover)
            .i0(i.g.a.m.k.e.c.d()).U(holder.coverView)
    }

    class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val coverView: AppCompatImageView = itemView.findViewById(R.id.item_shelf_cover)
        val nameView: AppCompatTextView = itemView.findViewById(R.id.item_shelf_name)
    }

    // Every item occupies a single grid column
    class SingleSpanSizeLookup : g.b() {
        override fun c(position: Int): Int {
            return 1
        }
    }
}
