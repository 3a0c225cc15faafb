/*
 * Lays out a flat list of BookItems in repeating blocks of six. In each block, the first three
 * items are detailed rows with cover, author, status and scaled word count, and the next three are
 * compact cover cells. getItemViewType derives the type from position % 6. onCreateViewHolder
 * inflates the row or cell layout and attaches a click that forwards the adapter position to the
 * listener, and onBindViewHolder fills each holder according to its class. The span callback in
 * createLayoutHelper follows the same six-step cycle, and hasMore always reports false.
 */
package com.torletor.app.ui.bookstore.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.mirotro.academy.R
import com.torletor.app.ui.bookstore.adapter.TypeAdapter
import i.b.c.a.BookItem
import i.c.a.a.a
import i.c.a.a.k.g
import i.m.a.c.e.m.v.ViewUtils
import util.StringUtils
import i.w.a.a.e.a.BookClickListener
import j2.b.f.a.r.c.AppUtils
import m2.a.a.c.ImageOptions
import java.text.DecimalFormat

/**
 * The adapter takes the item list directly rather than a BookSection, so it has no span count or
 * moreCount to read.
 */
class TypeThreeNAdapter(val items : List<BookItem>, val listener: BookClickListener) : TypeAdapter(){

    /**
     * The list is indexed directly, so an out-of-range position throws.
     */
    override fun getBookItem(position: Int): BookItem? {
        return items[position]
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Positions 0 to 2 give 2, 3 to 5 give 1, and 6 to 8 give 2 again. For example, position 10
     * has 10 % 6 = 4, so it becomes a grid cell.
     */
    override fun getItemViewType(position: Int): Int {
        return if(position % 6 < 3 ) 2 else 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder.itemView.run {
            val context = context

            if (holder is BookListItemHolder) {
                val book = items[position]
                val requestBuilder = AppUtils.getRequestManager(holder.coverImage).m()
                // A null coverInfo or URL passes an empty string, so the request is still built.
                requestBuilder.X(book.coverInfo?.coverUrl ?: "")
                val request = (requestBuilder as ImageOptions)
                        .d0(R.drawable.place_holder_cover)
                        .h0(R.drawable.place_holder_cover)
                request.i0(i.g.a.m.k.e.c.d())
                request.U(holder.coverImage)
                holder.name.text = StringUtils.formatText(book.name)
                holder.desc.text = StringUtils.formatText(book.desc)
                holder.authorName.text = StringUtils.formatText(book.authorName)
                // Only status 2 shows the finished label; all other values show the publishing
                // label.
                holder.status.text =
                        StringUtils.formatText(context.getString(if (book.status == 2) R.string.book_finished_briefness else R.string.book_publishing_briefness))
                val wordCount = book.wordCount
                val value: Float
                val unit: String
                // For example, 12345 becomes 1.2345 with the ten-thousand unit, and 1500 becomes
                // 1.5 with the thousand unit. Counts below 1000 keep their raw value and get no
                // unit.
                if (wordCount >= 10000) {
                    value = wordCount / 10000.0f
                    unit = context.getString(R.string.word_count_ten_thousand2)
                } else if (wordCount >= 1000) {
                    value = wordCount / 1000.0f
                    unit = context.getString(R.string.word_count_thousand2)
                } else {
                    value = wordCount.toFloat()
                    unit = ""
                }
                // One fractional digit at most: 1.2345 prints as 1.2, and 2.0 prints as 2.
                val formatted = DecimalFormat("####.#").format(value.toDouble())
                holder.words.text = StringUtils.formatText(Regex("\\.[0]+$").replaceFirst(formatted, "") + unit)
            } else if (holder is BookGridItemHolder2) {
                val book = items[position]
                val requestBuilder = AppUtils.getRequestManager(holder.coverImage).m()
                requestBuilder.X(book.coverInfo?.coverUrl ?: "")
                val request = (requestBuilder as ImageOptions)
                        .d0(R.drawable.place_holder_cover)
                        .h0(R.drawable.place_holder_cover)
                request.i0(i.g.a.m.k.e.c.d())
                request.U(holder.coverImage)
                holder.name.text = StringUtils.formatText(book.name)
                holder.intro.text = StringUtils.formatText(book.desc)
            }


        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // stdout is fetched but nothing is written to it
        System.out
        val inflater = LayoutInflater.from(parent.context);
        // Type 2 becomes the detailed row from cqsc_store_item_book_2; any other type becomes the
        // cell from cqsc_store_item_book_1.
        return if (viewType==2) {
            BookListItemHolder(inflater.inflate(R.layout.cqsc_store_item_book_2, parent,false)).apply {

                // adapterPosition is read when the click happens, so it follows the item after the
                // list shifts.
                itemView.setOnClickListener {
                    ViewUtils.dispatchClick(listener, 1, adapterPosition)
                }
            }
        } else {
            BookGridItemHolder2(inflater.inflate(R.layout.cqsc_store_item_book_1, parent, false)).apply {
                itemView.setOnClickListener {
                    ViewUtils.dispatchClick(listener, 1, adapterPosition)
                }
            }
        }
    }


    /**
     * Always false, because the adapter holds only a list and has no count of further items.
     */
    override fun hasMore(): Boolean {
        return  false;
    }

    override fun createLayoutHelper(): a {
        val layoutHelper = g(3)
        // toInt drops any fractional part of the converted value, so 26.25 becomes 26.
        val GRID_MARGIN = AppUtils.dpToPx(8f).toInt()
        val GRID_H_GAP = AppUtils.dpToPx(10f).toInt()
        val GRID_V_GAP = AppUtils.dpToPx(12f).toInt()
        // All four arguments are twice GRID_MARGIN, whereas TypeOneNAdapter passes twice its
        // horizontal gap as the third.
        layoutHelper.n(GRID_MARGIN * 2, GRID_MARGIN * 2, GRID_MARGIN * 2, GRID_MARGIN * 2)
        layoutHelper.z(GRID_H_GAP)
        layoutHelper.x(GRID_V_GAP)
        layoutHelper.y(object : g.b() {
            override fun c(position: Int): Int {
                // rpos % 6 < 3 mirrors the block cycle in getItemViewType, counted from position
                // minus the inherited c. For example, rpos 1 returns layoutHelper.q, rpos 4
                // returns 1, and rpos 7 (7 % 6 = 1) returns layoutHelper.q again.
                val rpos= (position-c)
                return if(rpos %6<3) layoutHelper.q else 1 }
        })
        layoutHelper.m=-1
        return layoutHelper
    }

}
