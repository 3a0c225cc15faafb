/*
 * Shows a recommendation's books as a four-column grid, one cell per entry of recommend.books,
 * using the cover, name and intro cell layout. Holders are inflated once with a click listener,
 * filled from getBookItem on each bind, and placed by the grid helper that onCreateLayoutHelper
 * builds. hasMore reports true only while recommend.limitTime is positive.
 */
package app.store.home

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.image.defaultOptions
import app.model.Book
import app.model.StoreRecommend
import app.text.nullToEmpty
import app.util3.dpToPxFloat
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.GridLayoutHelper
import com.bumptech.glide.Glide
import com.evbetor.app.ui.bookdetail.epoxy_models.BookDetailClickListener
import com.mirotro.academy.R

class BookListAdapter(
    private val recommend: StoreRecommend,
    val listener: PositionListener
)
    : StoreItemAdapter() {
    override fun hasMore(): Boolean = recommend.limitTime > 0

    override fun getBookItem(position: Int): Book {
        // Throws ClassCastException if the entry at position is not a Book, so recommend.books
        // must hold only Book objects.
        return recommend.books[position] as Book
    }

    override fun getItemCount(): Int = recommend.books.size

    /**
     * With a single view type, every position gets the same cell, and onCreateViewHolder ignores
     * viewType.
     */
    override fun getItemViewType(position: Int): Int = 1

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val context = holder.itemView.context
        if(holder is BookSimpleHolder) {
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
        with(BookSimpleHolder(LayoutInflater.from(parent.context).inflate(R.layout.cqsc_store_item_book_1, parent, false)!!)) {
            // Attached once per holder, so a recycled holder keeps the listener. The listener
            // receives the holder rather than a book.
            itemView.setOnClickListener(BookDetailClickListener(this@BookListAdapter, 15, this))
            return this
        }
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        return GridLayoutHelper(4).apply {
            // The padding is left 15, top 4, right 15 and bottom 18. Each value goes through
            // dpToPxFloat and is truncated on its own.
            setPadding(15f.dpToPxFloat().toInt(), 4f.dpToPxFloat().toInt(), 15f.dpToPxFloat().toInt(), 18f.dpToPxFloat().toInt())
            setVGap(6f.dpToPxFloat().toInt())
            setHGap(3f.dpToPxFloat().toInt())
            setSpanSizeLookup(DefaultSpanLookup())
            setBgColor(Color.WHITE)
        }
    }

}
