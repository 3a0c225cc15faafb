/*
 * Shows the books of one StoreSection in a grid where each cell, inflated from
 * cqsc_store_item_book_3, shows a cover, the name, a finished or publishing label and the author.
 * The item count, span count and more flag are all read from the section on each call, so the
 * adapter keeps no state beyond the section and the listener. A tap reports code 1 and the
 * holder's current adapter position to the listener.
 */
package com.torletor.app.ui.bookstore.adapter

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bookstore.data.model.BookItem
import com.bookstore.data.model.StoreSection
import com.widget.store.list.event.listener.OnItemClickListener
import com.mirotro.academy.R
import i.c.a.a.a
import i.c.a.a.k.g
import m2.a.a.c.c

class TypeGrid2Adapter(val section: StoreSection, val listener: OnItemClickListener) : TypeAdapter() {
    override fun getItemCount(): Int {
        return section.books.size
    }

    override fun getBookItem(position: Int): BookItem {
        d2.w.h.i(section.header)
        return section.books[position]
    }

    override fun getSpanCount(): Int {
        return section.spanCount
    }

    override fun hasMore(): Boolean {
        return section.moreCount > 0
    }

    /**
     * Position 0 reports type 5 and all other positions report 4, but onCreateViewHolder ignores
     * the type, so every cell gets the same holder and layout.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == 0) {
            5
        } else 4
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return BookGrid2ItemHolder(
            LayoutInflater.from(viewGroup.context).inflate(R.layout.cqsc_store_item_book_3, viewGroup, false)
        ).also { holder ->
            holder.itemView.setOnClickListener {
                // The position is read when the tap happens, so it follows later inserts and
                // removals; RecyclerView gives -1 if the holder is no longer bound.
                listener.onItemClick(1, holder.adapterPosition)
            }
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val context = viewHolder.itemView.context
        // A holder of any other class is left unbound.
        if (viewHolder is BookGrid2ItemHolder) {
            getBookItem(position).let {
                val request = glideWith(viewHolder.coverImage).m()
                // A null cover or a null url both become an empty string before being passed to X.
                request.X(it.cover?.url ?: "")
                val coverRequest = (request as c<Drawable>).d0(R.drawable.place_holder_cover)
                    .h0(R.drawable.place_holder_cover)
                coverRequest.i0(i.g.a.m.k.e.c.d())
                coverRequest.U(viewHolder.coverImage)
                viewHolder.name.text = it.name.ellip()
                viewHolder.status.text = context.getString(
                    if (it.status == 2) {
                        R.string.book_finished_briefness
                    } else {
                        R.string.book_publishing_briefness
                    }
                ).ellip()
                // The author's name is written into the view called category.
                viewHolder.category.text = it.author.ellip()
            }
        }
    }

    class TypeGrid2SpanSizeLookup : g.b() {
        /**
         * Every position returns 1, whatever its index.
         */
        override fun c(position: Int): Int {
            return 1
        }
    }

    override fun createLayoutHelper(): a {
        return g(2).apply {
            // The value is truncated to an int before it is doubled, so any rounding loss is
            // doubled too.
            val dp = 8f.dp.toInt()
            n(dp * 2, dp * 2, dp * 2, dp * 2)
            z(dp * 2)
            x(dp * 2)
            t = false
            y(TypeGrid2SpanSizeLookup())
            m = -1
        }
    }
}
