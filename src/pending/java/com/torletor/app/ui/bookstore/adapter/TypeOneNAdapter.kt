/*
 * Feeds a RecyclerView section from one BookSection: the first item is shown as a detailed row
 * with cover, name, description, author, status and a scaled word count, and every later item as a
 * compact cell with cover, name and description. getItemViewType gives position 0 type 2 and all
 * others type 1. onCreateViewHolder inflates the matching layout and attaches a click that
 * forwards the holder's adapter position to the listener. onBindViewHolder then fills each holder
 * according to its class. createLayoutHelper builds the section's layout object with a span
 * callback that gives the first relative position 3 and the rest 1.
 */
package com.torletor.app.ui.bookstore.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.mirotro.academy.R
import com.torletor.app.ui.bookstore.adapter.TypeAdapter
import i.b.c.a.BookItem
import i.b.c.a.BookSection
import i.c.a.a.a
import i.c.a.a.k.g
import i.m.a.c.e.m.v.ViewUtils
import util.StringUtils
import i.w.a.a.e.a.BookClickListener
import j2.b.f.a.r.c.AppUtils
import m2.a.a.c.ImageOptions
import java.text.DecimalFormat
import kotlin.text.Regex

/**
 * bookData supplies the item list, the span count and moreCount, and listener receives the clicks
 * from both holder types.
 */
class TypeOneNAdapter(val bookData: BookSection, val listener: BookClickListener) : TypeAdapter() {

    override fun getSpanCount(): Int = bookData.spanCount

    override fun getItemCount(): Int = bookData.items.size

    /**
     * The list is indexed directly, so a position outside items throws instead of returning null.
     */
    override fun getBookItem(position: Int): BookItem? {
        return bookData.items[position]
    }

    /**
     * onCreateViewHolder turns 2 into a BookListItemHolder and any other value into a
     * BookGridItemHolder2, so these two methods must keep the same numbers.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == 0) 2 else 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        holder.itemView.run {
            // Inside run this is the item view's context, which is used below for the string
            // lookups.
            val context = context
            if (holder is BookListItemHolder) {
                val book = bookData.items[position]
                val requestBuilder = AppUtils.getRequestManager(holder.coverImage).m()
                // If coverInfo or its URL is null, an empty string is passed, so the request is
                // still built rather than skipped.
                requestBuilder.X(book.coverInfo?.coverUrl ?: "")
                val request = (requestBuilder as ImageOptions)
                        .d0(R.drawable.place_holder_cover)
                        .h0(R.drawable.place_holder_cover)
                request.i0(i.g.a.m.k.e.c.d())
                request.U(holder.coverImage)
                holder.name.text = StringUtils.formatText(book.name)
                holder.desc.text = StringUtils.formatText(book.desc)
                holder.authorName.text = StringUtils.formatText(book.authorName)
                // Only status 2 selects the finished label; any other value, including 0, shows
                // the publishing label.
                holder.status.text =
                        StringUtils.formatText(context.getString(if (book.status == 2) R.string.book_finished_briefness else R.string.book_publishing_briefness))
                val wordCount = book.wordCount
                val value: Float
                val unit: String
                // The largest unit the count reaches is used: 12345 becomes 1.2345 with the
                // ten-thousand unit, 1500 becomes 1.5 with the thousand unit, and 999 stays 999
                // with no unit.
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
                // The pattern keeps at most one fractional digit and omits it when it is zero, so
                // 1.2345 prints as 1.2 and 20000 (2.0) prints as 2 before the unit is appended.
                val formatted = DecimalFormat("####.#").format(value.toDouble())
                holder.words.text = StringUtils.formatText(Regex("\\.[0]+$").replaceFirst(formatted, "") + unit)
            } else if (holder is BookGridItemHolder2) {
                val book = bookData.items[position]

                val requestBuilder = AppUtils.getRequestManager(holder.coverImage).m()
                requestBuilder.X(book.coverInfo?.coverUrl ?: "")
                val request = (requestBuilder as ImageOptions)
                        .d0(R.drawable.place_holder_cover)
                        .h0(R.drawable.place_holder_cover)
                request.i0(i.g.a.m.k.e.c.d())
                request.U(holder.coverImage)

                // Grid cells bind only the cover, the name and the description, which goes into
                // intro. Author, status and word count are not shown here.
                holder.name.text = StringUtils.formatText(book.name)
                holder.intro.text = StringUtils.formatText(book.desc)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // stdout is fetched but nothing is written to it
        System.out
        val inflater = LayoutInflater.from(parent.context);
        return if (viewType == 2) {
            BookListItemHolder(inflater.inflate(R.layout.cqsc_store_item_book_2, parent, false)).apply {

                // adapterPosition is read when the click happens rather than when the holder is
                // created, so it follows the item after the list shifts. Both holder types pass 1
                // as the second argument.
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
     * A moreCount of zero or below means there is nothing more to show.
     */
    override fun hasMore(): Boolean = bookData.moreCount > 0

    override fun createLayoutHelper(): a {
        val layoutHelper = g(3)
        val GRID_MARGIN = AppUtils.dpToPxInt(8)
        val GRID_H_GAP = AppUtils.dpToPxInt(10)
        val GRID_V_GAP = AppUtils.dpToPxInt(12)
        // The first, second and fourth arguments are twice the converted 8dp margin, and the third
        // is twice the converted 10dp gap; doubling happens after the pixel conversion.
        layoutHelper.n(GRID_MARGIN * 2, GRID_MARGIN * 2, GRID_H_GAP * 2, GRID_MARGIN * 2)
        layoutHelper.z(GRID_H_GAP)
        layoutHelper.x(GRID_V_GAP)
        // The override returns 3 for the item at position minus the inherited c equal to 0 and 1
        // for every later item, in line with position 0 getting its own view type.
        layoutHelper.y(object : g.b() {
            override fun c(position: Int): Int {
                val rpos = position - c
                return if (rpos == 0) {
                    3
                } else 1
            }
        })
        layoutHelper.m = -1
        return layoutHelper
    }
}
