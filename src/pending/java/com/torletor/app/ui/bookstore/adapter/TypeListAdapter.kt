/*
 * Shows the books of one StoreSection as a single-column list whose rows, inflated from
 * cqsc_store_item_book_2, show the cover, name, intro, author, a finished or publishing label and
 * a scaled word count. Count, span count and the more flag come straight from the section. Binding
 * goes through getBookItem, and a tap reports code 1 with the current adapter position. Every row
 * reports view type 2 and shares one holder class.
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
import java.text.DecimalFormat
import kotlin.text.Regex

class TypeListAdapter(val section: StoreSection, val listener: OnItemClickListener) : TypeAdapter() {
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

    override fun getItemViewType(position: Int): Int {
        // The value is fixed, so mixing rows of other types would need both this method and
        // onCreateViewHolder to change.
        return 2
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return BookListItemHolder(
            LayoutInflater.from(viewGroup.context).inflate(R.layout.cqsc_store_item_book_2, viewGroup, false)
        ).also { holder ->
            holder.itemView.setOnClickListener {
                // The position is read when the tap happens and is -1 once the holder is unbound.
                listener.onItemClick(1, holder.adapterPosition)
            }
        }
    }

    /**
     *  需要修改的View属性有：
     *      封面 cover
     *      字数 words
     *      名称 name
     *      描述 desc
     *      作者 author_name
     *      状态 status
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val context = viewHolder.itemView.context
        // Any other holder class is skipped without binding.
        if (viewHolder is BookListItemHolder) {
            getBookItem(position).let {
                val request = glideWith(viewHolder.coverImage).m()
                // A null cover or url is passed as an empty string.
                request.X(it.cover?.url ?: "")
                val coverRequest = (request as c<Drawable>).d0(R.drawable.place_holder_cover)
                    .h0(R.drawable.place_holder_cover)
                coverRequest.i0(i.g.a.m.k.e.c.d())
                coverRequest.U(viewHolder.coverImage)
                viewHolder.name.text = it.name.ellip()
                viewHolder.desc.text = it.intro.ellip()
                viewHolder.authorName.text = it.author.ellip()
                viewHolder.status.text = context.getString(
                    if (it.status == 2) {
                        R.string.book_finished_briefness
                    } else {
                        R.string.book_publishing_briefness
                    }
                ).ellip()
                // Word count scaled to ten-thousands or thousands with the matching unit
                val wordCount = it.wordCount
                val value: Float
                val unit: String
                when {
                    // The branches are checked from the largest threshold down, so 25000 takes the
                    // ten-thousand unit and never reaches the thousand branch.
                    wordCount >= 10000 -> {
                        // Float division keeps the fraction, so 12345 gives 1.2345.
                        value = wordCount / 10000.0f
                        unit = context.getString(R.string.word_count_ten_thousand2)
                    }
                    wordCount >= 1000 -> {
                        value = wordCount / 1000.0f
                        unit = context.getString(R.string.word_count_thousand2)
                    }
                    else -> {
                        // Below 1000 the count is shown as it is, with no unit, so 999 stays 999.
                        value = wordCount.toFloat()
                        unit = ""
                    }
                }
                // The pattern keeps at most one decimal digit, so 1.2345 becomes "1.2" and
                // 1500/1000 becomes "1.5".
                val formatted = DecimalFormat("####.#").format(value.toDouble())
                // The regex removes a trailing dot followed only by zeros, such as "3.0" to "3",
                // before the unit is appended; for 10000 the result is "1" plus the ten-thousand
                // unit.
                viewHolder.words.text = (Regex("\\.[0]+$").replaceFirst(formatted, "") + unit).ellip()
            }
        }
    }

    override fun createLayoutHelper(): a {
        // The value 1 is passed to g, while getSpanCount still reports the section's own span
        // count.
        return g(1).apply {
            val dp = 8f.dp.toInt()
            n(dp * 2, dp * 2, dp * 2, dp * 2)
            z(dp * 2)
            x(dp * 2)
            m = -1
        }
    }

}
