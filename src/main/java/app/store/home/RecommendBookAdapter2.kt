/*
 * Shows a recommendation's books in a two-column grid. Each cell holds a cover, the book name, a
 * finished or publishing label and the author. Each cell is inflated with its click listener once
 * and then filled from getBookItem. hasMore is true only while recommend.limitTime is positive,
 * and onCreateLayoutHelper supplies the padding and gaps.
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
import app.util3.dpToPx
import app.util3.dpToPxFloat
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.GridLayoutHelper
import com.bumptech.glide.Glide
import com.evbetor.app.ui.bookdetail.epoxy_models.BookDetailClickListener
import com.mirotro.academy.R

class RecommendBookAdapter2(private val recommend: StoreRecommend,
                            val listener: PositionListener
) : StoreItemAdapter() {
    override fun hasMore(): Boolean = recommend.limitTime > 0

    /**
     * Throws ClassCastException if the entry at position is not a Book.
     */
    override fun getBookItem(position: Int): Book = recommend.books[position] as Book

    override fun getItemCount(): Int = recommend.books.size

    /**
     * All positions share one constant type, and onCreateViewHolder ignores viewType.
     */
    override fun getItemViewType(position: Int): Int = 0x12

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val context = holder.itemView.context
        // Only BookStatusHolder instances are bound; any other holder is left as it is.
        if (holder is BookStatusHolder) {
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
            holder.status.run {
                // Status 2 selects the finished label; any other value selects the publishing
                // label.
                text = context.getString(if (book.status == 2) R.string.book_finished_briefness else R.string.book_publishing_briefness).nullToEmpty()
            }
            // The subClass view shows the author's name.
            holder.subClass.apply { text = book.author.nullToEmpty() }
        }
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        return GridLayoutHelper(2).apply {
            val hPadding = 8f.dpToPxFloat().toInt()
            val vPadding = 5f.dpToPxFloat().toInt()
            val bottomPadding = 4f.dpToPxFloat().toInt()
            // The top padding is 0. The bottom adds the 4f value to the doubled 8f value, so if
            // these convert to 12 and 24 pixels, the bottom is 12 + 48 = 60.
            setPadding(hPadding * 2, 0, hPadding * 2, bottomPadding + hPadding * 2)
            // The gaps use dpToPx on integers rather than the float variant used for the padding.
            setHGap(15.dpToPx())
            setVGap(4.dpToPx())
            setAutoExpand(false)
            setSpanSizeLookup(UnitSpanLookup())
            setBgColor(Color.WHITE)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        with(BookStatusHolder(LayoutInflater.from(parent.context).inflate(R.layout.store_item_book_5, parent, false)!!)) {
            // The listener is attached once per holder and receives the holder rather than a book.
            itemView.setOnClickListener(BookDetailClickListener(this@RecommendBookAdapter2, 24, this))
            return this
        }
    }
}
