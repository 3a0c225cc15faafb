package storehome

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.model.Book
import app.model.StoreRecommend
import app.store.home.BookSimpleHolder
import app.store.home.PositionListener
import app.store.home.StoreItemAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.GridLayoutHelper
import com.bumptech.glide.Glide
import com.mirotro.academy.R

/**
 * A store module of small covers (module type 2): the books in four columns, cover and name. A
 * tap passes 1 and the book's list position to the listener, the code the store pages read as a
 * book.
 */
class RecommendCoverAdapter(
    private val recommend: StoreRecommend,
    private val listener: PositionListener
) : StoreItemAdapter() {

    /** The "more" entry is offered only for a time-limited module. */
    override fun hasMore(): Boolean = recommend.limitTime > 0

    override fun getBookItem(position: Int): Book = recommend.books[position] as Book

    override fun getItemCount(): Int = recommend.books.size

    override fun getItemViewType(position: Int): Int = 2

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        BookSimpleHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.cqsc_store_item_book_1, parent, false)
        ).also { holder ->
            holder.itemView.setOnClickListener { listener.onRangeChanged(1, holder.adapterPosition) }
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is BookSimpleHolder) {
            val book = getBookItem(position)
            Glide.with(holder.cover)
                .load(book.cover?.vert ?: "")
                .placeholder(R.drawable.place_holder_cover)
                .error(R.drawable.place_holder_cover)
                .into(holder.cover)
            holder.name.text = book.name
            holder.intro.text = book.intro
        }
    }

    override fun onCreateLayoutHelper(): LayoutHelper = GridLayoutHelper(4)
}
