/*
 * Shows the books of one StoreSection in two forms within one block: the first three positions are
 * grid cells showing cover, name and intro, and each later position is a full list row showing
 * cover, name, intro, author, status and a scaled word count. getItemViewType chooses the form,
 * onCreateViewHolder inflates the matching layout, onBindViewHolder fills it by holder class, and
 * the span lookup gives the first three items 1 and later items 3. All data comes from section2,
 * and every tap reports code 1 with the current adapter position.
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

class TypeOneN2Adapter(val section2: StoreSection, val listener: OnItemClickListener) : TypeAdapter() {

    override fun getItemCount(): Int {
        return section2.books.size
    }

    override fun getBookItem(position: Int): BookItem {
        return section2.books[position]
    }

    override fun hasMore(): Boolean {
        return section2.moreCount > 0
    }

    override fun getSpanCount(): Int {
        return section2.spanCount
    }

    override fun getItemViewType(position: Int): Int {
        // Positions 0 to 2 get type 1 and every later position gets type 2; for 5 books the types
        // are 1,1,1,2,2.
        return if (position == 0 || position == 1 || position == 2) {
            1
        } else {
            2
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, itemType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(viewGroup.context)
        // Only type 2 builds a list row; any other value, including 1, builds a grid cell from
        // cqsc_store_item_book_1_1.
        return if (itemType == 2) {
            BookListItemHolder(inflater.inflate(R.layout.cqsc_store_item_book_2, viewGroup, false)).also {
                // The holder is read through it, so the position is taken when the tap happens and
                // is -1 if the holder is unbound.
                it.itemView.setOnClickListener { _ ->
                    listener.onItemClick(1, it.adapterPosition)
                }
            }
        } else {
            BookGridItemHolder2(inflater.inflate(R.layout.cqsc_store_item_book_1_1, viewGroup, false)).also {
                it.itemView.setOnClickListener { _ ->
                    listener.onItemClick(1, it.adapterPosition)
                }
            }
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val context = viewHolder.itemView.context
        // The branch depends on the holder class built in onCreateViewHolder, not on the position,
        // so the view type and the holder must stay in step.
        if (viewHolder is BookListItemHolder) {
            section2.books[position].run {
                val request = glideWith(viewHolder.coverImage).m()
                // Inside run, cover, name, intro and author refer to the book, and a null cover or
                // url becomes an empty string.
                request.X(cover?.url ?: "")
                val coverRequest = (request as c<Drawable>).d0(R.drawable.place_holder_cover)
                    .h0(R.drawable.place_holder_cover)
                coverRequest.i0(i.g.a.m.k.e.c.d())
                coverRequest.U(viewHolder.coverImage)
                viewHolder.name.text = name.ellip()
                viewHolder.desc.text = intro.ellip()
                viewHolder.authorName.text = author.ellip()
                viewHolder.status.text = context.getString(
                    if (this.status == 2) {
                        R.string.book_finished_briefness
                    } else {
                        R.string.book_publishing_briefness
                    }
                ).ellip()
                // Word count scaled to ten-thousands or thousands with the matching unit
                val value: Float
                val unit: String
                when {
                    // For 45000 words the value is 4.5 and the ten-thousand unit is used; 3200
                    // gives 3.2 and the thousand unit.
                    this.wordCount >= 10000 -> {
                        value = this.wordCount / 10000.0f
                        unit = context.getString(R.string.word_count_ten_thousand2)
                    }
                    this.wordCount >= 1000 -> {
                        value = this.wordCount / 1000.0f
                        unit = context.getString(R.string.word_count_thousand2)
                    }
                    else -> {
                        // Counts below 1000 have no unit, so 850 is shown as "850".
                        value = this.wordCount.toFloat()
                        unit = ""
                    }
                }
                // At most one decimal digit is kept, so 1.2345 is formatted as "1.2".
                val formatted = DecimalFormat("####.#").format(value.toDouble())
                // A trailing dot followed only by zeros is removed before the unit is appended, so
                // "2.0" becomes "2".
                viewHolder.words.text = (Regex("\\.[0]+$").replaceFirst(formatted, "") + unit).ellip()

            }
        } else if (viewHolder is BookGridItemHolder2) {
            section2.books[position].run {
                val request = glideWith(viewHolder.coverImage).m()
                request.X(cover?.url ?: "")
                val coverRequest = (request as c<Drawable>).d0(R.drawable.place_holder_cover)
                    .h0(R.drawable.place_holder_cover)
                coverRequest.i0(i.g.a.m.k.e.c.d())
                coverRequest.U(viewHolder.coverImage)
                viewHolder.name.text = name.ellip()
                viewHolder.intro.text = intro.ellip()
            }
        }
    }

    class TypeOneN2SpanSizeLookup : g.b() {
        override fun c(position: Int): Int {
            // The offset c is subtracted before the check, so the first three positions after c
            // get 1 and the rest get 3, the same number passed to g in createLayoutHelper; this
            // matches getItemViewType, where the first three positions are grid cells.
            return if (position - c <= 2) 1 else 3
        }
    }

    override fun createLayoutHelper(): a {
        return g(3).apply {
            // The doubling is done once here, so each spacing value below is already 16 dp,
            // truncated before doubling.
            val dp = 8f.dp.toInt() * 2
            n(dp, dp, dp, dp)
            z(dp)
            x(dp)
            y(TypeOneN2SpanSizeLookup())
            m = -1
        }
    }

}
