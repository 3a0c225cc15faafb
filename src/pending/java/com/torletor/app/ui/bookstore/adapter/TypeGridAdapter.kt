/*
 * Shows the books of one StoreSection in a grid where each cell, inflated from
 * cqsc_store_item_book_1, shows a cover, the name and the intro. Count, span count and the more
 * flag are read from the section, and a tap reports code 1 with the current adapter position to
 * the listener. Every item reports view type 1, and onCreateViewHolder ignores the type, so all
 * cells share one holder class.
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

class TypeGridAdapter(
    val section: StoreSection,
    val listener: OnItemClickListener
) : TypeAdapter() {
    override fun getItemCount(): Int {
        return section.books.size
    }

    override fun getBookItem(position: Int): BookItem {
        return section.books[position]
    }

    override fun getSpanCount(): Int {
        return section.spanCount
    }

    override fun hasMore(): Boolean {
        return section.moreCount > 0
    }

    override fun getItemViewType(position: Int): Int {
        return 1
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return BookGridItemHolder2(
            LayoutInflater.from(viewGroup.context).inflate(R.layout.cqsc_store_item_book_1, viewGroup, false)
        ).also { holder ->
            holder.itemView.setOnClickListener {
                // The position is read when the tap happens; it is -1 if the holder has been
                // unbound.
                listener.onItemClick(1, holder.adapterPosition)
            }
        }
    }

    /**
     *  需要修改的View属性有：
     *      封面 cover
     *      书名 name
     *      简介 intro
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val context = viewHolder.itemView.context
        // Only a BookGridItemHolder2 is bound; any other holder is left as it is.
        if (viewHolder is BookGridItemHolder2) {
            // The book is read from the section list directly instead of through getBookItem,
            // which returns the same element.
            section.books[position].let {
                val request = glideWith(viewHolder.coverImage).m()
                // A missing cover or url is sent as an empty string.
                request.X(it.cover?.url ?: "")
                val coverRequest = (request as c<Drawable>).d0(R.drawable.place_holder_cover)
                    .h0(R.drawable.place_holder_cover)
                coverRequest.i0(i.g.a.m.k.e.c.d())
                coverRequest.U(viewHolder.coverImage)
                viewHolder.name.text = it.name.ellip()
                viewHolder.intro.text = it.intro.ellip()
            }
        }
    }

    class TypeGridSpanSizeLookup : g.b() {
        override fun c(position: Int): Int {
            // Every position returns 1.
            return 1
        }
    }

    override fun createLayoutHelper(): a {
        return g(3).apply {
            val mar8dp = 8f.dp.toInt()
            val mar12dp = 12f.dp.toInt()
            val mar10dp = 10f.dp.toInt()
            // The first three arguments are 16 dp each, and the last is 20 dp (10 dp doubled).
            n(mar8dp * 2, mar8dp * 2, mar8dp * 2, mar10dp * 2)
            // Both x and z get 12 dp, which is not doubled, unlike the values passed to n.
            x(mar12dp)
            z(mar12dp)
            t = false
            y(TypeGridSpanSizeLookup())
            m = -1
        }
    }

}
