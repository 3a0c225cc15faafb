/*
 * Feeds a RecyclerView section from one BookSection: the first item is a detailed row with cover,
 * author, status and scaled word count, and every later item is a text-only entry with a name and
 * a trimmed description. getItemViewType marks position 0 with 0x11 and the rest with 0x10.
 * onCreateViewHolder inflates cqsc_store_item_book_4 for 0x11 and the text layout for any other
 * value, and it attaches a click that forwards the adapter position to the listener. The span
 * callback in createLayoutHelper returns 3 for every position.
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

class TypeOneNAdapter2(val bookData: BookSection, val listener: BookClickListener) : TypeAdapter(){
    override fun getSpanCount(): Int = bookData.spanCount

    override fun getItemCount(): Int = bookData.items.size

    override fun getBookItem(position: Int): BookItem? {
        return bookData.items[position]
    }

    /**
     * 0x11 is 17 and 0x10 is 16. Only these two values are produced, and onCreateViewHolder checks
     * for 0x11 alone, so any other value falls through to the text entry.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position==0) 0x11 else 0x10
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int ) {

        holder.itemView.run {
            val context = context
            if (holder is BookListItemHolder) {
                val book = bookData.items[position]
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
                // Status 2 gives the finished label; every other value gives the publishing label.
                holder.status.text =
                        StringUtils.formatText(context.getString(if (book.status == 2) R.string.book_finished_briefness else R.string.book_publishing_briefness))
                val wordCount = book.wordCount
                val value: Float
                val unit: String
                // For example, 45000 becomes 4.5 with the ten-thousand unit and 3200 becomes 3.2
                // with the thousand unit; below 1000 the raw count is printed with no unit.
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
                // Because at most one fractional digit is kept, 9999 gives 9.999, which rounds to
                // 10, so the row shows 10 with the thousand unit.
                val formatted = DecimalFormat("####.#").format(value.toDouble())
                holder.words.text = StringUtils.formatText(Regex("\\.[0]+$").replaceFirst(formatted, "") + unit)
            } else if(holder is BookTexttemHolder){
                val book = bookData.items[position]
                holder.name.text = StringUtils.formatText(book.name)
                // trim removes leading and trailing whitespace, so a description of "  A tale \n"
                // is shown as "A tale". The toString call returns the same string.
                holder.intro.text =StringUtils.formatText(book.desc.trim().toString())
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // stdout is fetched but nothing is written to it
        System.out
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == 0x11) {
            BookListItemHolder(inflater.inflate(R.layout.cqsc_store_item_book_4, parent, false)).apply {

                // The position is read at click time, so it reflects where the item currently
                // sits.
                itemView.setOnClickListener {
                    ViewUtils.dispatchClick(listener, 1, adapterPosition)
                }
            }
        } else {
            BookTexttemHolder(inflater.inflate(R.layout.cqsc_store_item_book_text, parent, false)).apply {
                itemView.setOnClickListener {
                    ViewUtils.dispatchClick(listener, 1, adapterPosition)
                }
            }
        }
    }

    /**
     * A moreCount of zero or below reports nothing more.
     */
    override fun hasMore(): Boolean = bookData.moreCount > 0
    override fun createLayoutHelper(): a {
        val layoutHelper = g(3)
        // The value is 3 regardless of position, unlike the position-dependent callbacks in the
        // other two adapters.
        layoutHelper.y(object :g.b(){
            override fun c(position: Int): Int {
                return 3
            }
        })
        layoutHelper.t=false
        layoutHelper.m=-1
        return layoutHelper;
    }

}
