/*
 * Shows every book of one store section as a grid cell with cover, name, status and subclass. Taps
 * report to the click listener with 1 and the tapped position. The section supplies the item
 * count, the span count and the has-more flag. Spacing is built once in createLayoutHelper from dp
 * values converted to pixels.
 */
package com.torletor.app.ui.bookstore.adapter

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import util.StringUtils
import com.book.domain.model.Book
import com.book.domain.model.StoreSection
import com.store.ui.home.event.listener.StoreItemClickListener
import com.mirotro.academy.R
import i.c.a.a.k.g
import m2.a.a.c.c
import org.app.android.view.ext.util.AppUtils

class TypeTwoGridAdapter(private val section: StoreSection, private val clickHandler: StoreItemClickListener) :
    TypeAdapter() {
    override fun getItemCount(): Int {
        return section.books.size
    }

    override fun getItemViewType(position: Int): Int {
        // Every cell reports view type 18, so all cells share one holder type.
        return 18
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.store_item_book_5, parent, false)
        val holder = BookGridItemHolder5(itemView)

        holder.itemView.setOnClickListener {
            // The position is read when the tap happens, not at bind time, so it follows later
            // inserts and moves.
            clickHandler.onChildItemClick(1, holder.adapterPosition)
        }
        return holder
    }

    override fun getBookItem(position: Int): Book {
        return section.books[position]
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val context = holder.itemView.context
        // Holders of any other type are left unbound.
        if (holder !is BookGridItemHolder5) return
        val data = section.books[position]

        val request = AppUtils.glide(holder.coverImage).m() as c<Drawable>
        // set the cover url as the model to load
        request.F = data.cover?.url ?: ""
        request.k1 = true
        val builder = request
            .d0(R.drawable.place_holder_cover)
            .h0(R.drawable.place_holder_cover)
        builder.i0(i.g.a.m.k.e.c.d())
        builder.U(holder.coverImage)
        holder.name.text = StringUtils.toDisplayText(data.name)
        holder.status.text = StringUtils.toDisplayText(
            context.getString(
                if (data.status == 2) R.string.book_finished_briefness else R.string.book_publishing_briefness
            )
        )
        holder.subClass.text = StringUtils.toDisplayText(data.subclassName)
    }

    override fun createLayoutHelper(): i.c.a.a.a {
        return g(2).apply {
            with(this) {
                // Each dp value is truncated to whole pixels. At density 2 this gives 16, 10 and
                // 8.
                val _8 = AppUtils.dpToPxFloat(8f).toInt()
                val _5 = AppUtils.dpToPxFloat(5f).toInt()
                val _4 = AppUtils.dpToPxFloat(4f).toInt()

                // At density 2 these arguments are 32, 20, 32 and 40 pixels.
                n(
                    _8 * 2, _5 * 2, _8 * 2, _4 + _8 * 2
                )
                x(AppUtils.dpToPx(15)) // 设置水平间距
                z(AppUtils.dpToPx(4)) // 设置竖直间距
                t = false
                y(SpanSizeLookup())
                m = -1
            }
        }
    }

    override fun getSpanCount(): Int {
        return section.columnCount
    }

    override fun hasMore(): Boolean {
        // Any positive moreFlag means more books exist, and zero or a negative value means none.
        return section.moreFlag > 0
    }

    private class SpanSizeLookup : g.b() {
        override fun c(position: Int): Int {
            // Each cell takes exactly one column.
            return 1
        }

    }
}
