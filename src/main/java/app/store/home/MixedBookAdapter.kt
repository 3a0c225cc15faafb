/*
 * Lays out a plain list of books in a four-column grid that mixes two cell styles in a cycle of
 * seven positions: three detailed cells with author, status and word count, then four simple cells
 * with cover, name and intro. getItemViewType picks the style from the position,
 * onCreateViewHolder inflates the matching holder and attaches its click listener, and
 * onBindViewHolder fills whichever holder type it receives. The books list is read on every call
 * and is not copied.
 */
package app.store.home

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.image.defaultOptions
import app.model.Book
import app.text.nullToEmpty
import app.util3.dpToPxFloat
import app.util3.formatWordCount
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.GridLayoutHelper
import com.bumptech.glide.Glide
import com.evbetor.app.ui.bookdetail.epoxy_models.BookDetailClickListener
import com.mirotro.academy.R

class MixedBookAdapter(val books: ArrayList<Book>, listener: PositionListener) : StoreItemAdapter() {
    /**
     * The cast runs at construction and throws ClassCastException unless the listener passed in is
     * a Fragment.
     */
    val fragment = (listener as Fragment)
    override fun hasMore(): Boolean = false

    override fun getBookItem(position: Int): Book {
        return books[position]
    }

    override fun getItemCount(): Int = books.size

    /**
     * If position % 7 is below 3, the type is 2. So positions 0, 1 and 2 are detailed, 3 to 6 are
     * simple, and 7, 8 and 9 are detailed again.
     */
    override fun getItemViewType(position: Int): Int = if(position % 7 < 3) 2 else 1

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val context = holder.itemView.context
        if(holder is BookDetailHolder) {
            val book = getBookItem(position)
            holder.cover.let { view ->
                Glide.with(view)
                    .load(book.cover?.vert ?: "")
                    .placeholder(R.drawable.place_holder_cover)
                    .error(R.drawable.place_holder_cover)
                    .apply(defaultOptions())
                    .into(view)
            }
            holder.name.apply { text = book.name.nullToEmpty() }
            holder.desc.apply { text = book.intro.nullToEmpty() }
            holder.author.apply { text = book.author.nullToEmpty() }
            holder.status.run {
                // Status 2 shows the finished label; any other value shows the publishing label.
                text = context.getString(if(book.status == 2) R.string.book_finished_briefness else R.string.book_publishing_briefness).nullToEmpty()
            }
            holder.words.apply { text = context!!.formatWordCount(book.words).nullToEmpty() }
        } else if(holder is BookSimpleHolder) {
            val book = getBookItem(position)
            holder.cover.let { view ->
                Glide.with(view)
                    .load(book.cover?.vert ?: "")
                    .placeholder(R.drawable.place_holder_cover)
                    .error(R.drawable.place_holder_cover)
                    .apply(defaultOptions())
                    .into(view)
            }
            holder.name.apply { text = book.name.nullToEmpty() }
            holder.intro.apply { text = book.intro.nullToEmpty()}
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        with(LayoutInflater.from(parent.context)) {
            // Type 2 gets the detailed layout and any other type gets the simple one, which covers
            // both values that getItemViewType returns.
            if(viewType == 2) {
                with(BookDetailHolder(inflate(R.layout.cqsc_store_item_book_2_4, parent, false)!!)) {
                    itemView.setOnClickListener(BookDetailClickListener(this@MixedBookAdapter, 12, this))
                    return this
                }
            } else {
                with(BookSimpleHolder(inflate(R.layout.cqsc_store_item_book_1, parent, false)!!)) {
                    // Each cell style passes its own constant code to the listener, and both
                    // styles attach it once per holder.
                    itemView.setOnClickListener(BookDetailClickListener(this@MixedBookAdapter, 13, this))
                    return this
                }
            }
        }
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        return GridLayoutHelper(4).apply {
            setPadding(15f.dpToPxFloat().toInt(), 5f.dpToPxFloat().toInt(), 15f.dpToPxFloat().toInt(), 5f.dpToPxFloat().toInt())
            setVGap(6f.dpToPxFloat().toInt())
            setHGap(3f.dpToPxFloat().toInt())
            setSpanSizeLookup(GridRowSpanLookup(this))
            setBgColor(Color.WHITE)
        }
    }

}
