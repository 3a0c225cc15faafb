/*
 * Feeds one recommendation list into a three-column vlayout grid section with a white background.
 * The first book gets a detailed card and every later book a simple cover card. StoreItemAdapter
 * sets the section contract: the helper built in onCreateLayoutHelper places items,
 * getItemViewType picks which holder onCreateViewHolder inflates, and onBindViewHolder fills it
 * from getBookItem at the same position. The list is only read here, never changed.
 */
package app.store.home

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.GridLayoutHelper
import com.bumptech.glide.Glide
import com.mirotro.academy.R
import com.evbetor.app.ui.bookdetail.epoxy_models.BookDetailClickListener

import app.model.Book
import model.RecommendList
import app.util3.AppUtils
import image.ImageOptions
import util.StringUtils

class RecommendBookAdapter(
        val data: RecommendList,
        val listener: PositionListener
    ) : StoreItemAdapter() {
        /**
         * True only while data.limitTime is above zero; for example, 0 or -1 both give false.
         */
        override fun hasMore(): Boolean {
            return data.limitTime > 0
        }

        override fun getBookItem(position: Int): Book {
            return data.books[position] as Book
        }

        /**
         * An empty books list gives zero items, so no view type or bind call is ever made for this
         * section.
         */
        override fun getItemCount(): Int {
            return data.books.size
        }

        // The first book is shown with the detailed layout, the rest with the simple one.
        override fun getItemViewType(position: Int): Int {
            return if (position == 0) 2 else 1
        }

        /**
         * Padding is left 16dp, top 16dp, right 20dp and bottom 16dp, each built as twice the 8dp
         * or 10dp value. Rows sit 10dp apart and columns 12dp apart.
         */
        override fun onCreateLayoutHelper():  LayoutHelper{
            val helper = GridLayoutHelper(3)
            val p8 = AppUtils.dpToPx(8)
            val p10 = AppUtils.dpToPx(10)
            val p12 = AppUtils.dpToPx(12)
            helper.setPadding(p8 * 2, p8 * 2, p10 * 2, p8 * 2)
            helper.setVGap(p10)
            helper.setHGap(p12)
            helper.setSpanSizeLookup(LeadingSpan3Lookup())
            helper.setBgColor(Color.WHITE)
            return helper
        }

        /**
         * Type 2 builds the detailed card; any other value falls to the simple card. The click
         * listener is attached only here, once per holder, and is given this adapter and the
         * holder rather than a book, so onBindViewHolder never resets it.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            return when (viewType) {
                2 -> {
                    val view = layoutInflater.inflate(R.layout.cqsc_store_item_book_2, parent, false)
                    val holder = BookDetailHolder(view)
                    holder.itemView.setOnClickListener(BookDetailClickListener(this, 18, holder))
                    holder
                }
                else -> {
                    val view = layoutInflater.inflate(R.layout.cqsc_store_item_book_1, parent, false)
                    val holder = BookSimpleHolder(view)
                    holder.itemView.setOnClickListener(BookDetailClickListener(this, 19, holder))
                    holder
                }
            }
        }

        /**
         * Branches on the holder class, not the view type; a holder of any other class is left
         * unbound. Glide's into call replaces any earlier request on a reused cover view. A null
         * cover is passed as an empty string, with the placeholder drawable set for both loading
         * and error.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val context = holder.itemView.context
            when (holder) {
                is BookDetailHolder -> {
                    val book = getBookItem(position)
                    Glide.with(holder.cover)
                        .load(book.cover?.vert ?: "")
                        .placeholder(R.drawable.place_holder_cover)
                        .error(R.drawable.place_holder_cover)
                        .transition(ImageOptions.defaultOptions())
                        .into(holder.cover)
                    holder.name.text = StringUtils.nullToEmpty(book.name)
                    holder.desc.text = StringUtils.nullToEmpty(book.intro)
                    holder.author.text = StringUtils.nullToEmpty(book.author)
                    // A status of 2 picks the finished text; any other value, such as 0 or 1,
                    // picks the publishing text.
                    holder.status.text = StringUtils.nullToEmpty(context.getString(if (book.status == 2) R.string.book_finished_briefness else R.string.book_publishing_briefness))
                    holder.words.text = StringUtils.nullToEmpty(AppUtils.formatWordCount(context, book.words))
                }
                is BookSimpleHolder -> {
                    val book = getBookItem(position)
                    Glide.with(holder.cover)
                        .load(book.cover?.vert ?: "")
                        .placeholder(R.drawable.place_holder_cover)
                        .error(R.drawable.place_holder_cover)
                        .transition(ImageOptions.defaultOptions())
                        .into(holder.cover)
                    holder.name.text = StringUtils.nullToEmpty(book.name)
                    holder.intro.text = StringUtils.nullToEmpty(book.intro)
                }
            }
        }
    }
