/*
 * Shows a recommendation's books as a three-column grid of cells with a cover, a name and an
 * intro, one cell per entry of recommend.books. onCreateViewHolder inflates each cell and attaches
 * its click listener once, onBindViewHolder fills the cell from getBookItem, and
 * onCreateLayoutHelper gives the vlayout host the grid's geometry. The adapter reads recommend on
 * every call and keeps no copy, so the list must not change unless the host is notified.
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

class BookGridAdapter(
    private val recommend: StoreRecommend,
    val listener: PositionListener
)
    : StoreItemAdapter() {
    override fun hasMore(): Boolean = recommend.limitTime > 0

    override fun getBookItem(position: Int): Book {
        // The cast throws ClassCastException if an entry of recommend.books is not a Book, so
        // callers must fill that list with Book objects only.
        return recommend.books[position] as Book
    }

    override fun getItemCount(): Int = recommend.books.size

    override fun getItemViewType(position: Int): Int = 1

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val context = holder.itemView.context
        if(holder is BookSimpleHolder) {
            val book = getBookItem(position)
            // Glide ties the request to the cover view, so a recycled holder's earlier load is
            // replaced. The placeholder drawable shows while the image loads, and the same
            // drawable shows if loading fails.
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
            // The listener is set at creation rather than on bind, so a recycled holder keeps it.
            // It receives the adapter and the holder rather than a book, so the item can only be
            // resolved when the click happens.
            itemView.setOnClickListener(BookDetailClickListener(this@BookGridAdapter, 14, this))
            return this
        }
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        return GridLayoutHelper(3).apply {
            val margin = 8f.dpToPxFloat().toInt()
            val margin2 = 12f.dpToPxFloat().toInt()
            val bottomMargin = 10f.dpToPxFloat().toInt()
            // The sides and top use the 8f value doubled, and the bottom uses the 10f value
            // doubled. Each value is truncated by toInt() before it is doubled, so a converted
            // 24.6 becomes 24 and then 48.
            setPadding(margin * 2, margin * 2, margin * 2, bottomMargin*2)
            setHGap(margin2)
            setVGap(margin2)
            // With auto-expand off, a last row holding fewer than three books keeps normal-width
            // cells instead of stretching them.
            setAutoExpand(false)
            setSpanSizeLookup(PlainSpanLookup())
            setBgColor(Color.WHITE)
        }
    }

}
