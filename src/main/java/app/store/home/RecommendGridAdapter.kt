/*
 * Binds one recommendation list into a four-column vlayout grid section with a white background.
 * The first book gets a detailed card from the _2_4 layout and each later book a simple cover
 * card. A position flows through getItemViewType to onCreateViewHolder, which picks the holder,
 * and then through getBookItem into that holder's views. The list itself is only read.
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

class RecommendGridAdapter(
        val data: RecommendList,
        val listener: PositionListener
    ) : StoreItemAdapter() {
        override fun hasMore(): Boolean {
            // Returns true only when data.limitTime is positive, so a value of 0 gives false.
            return data.limitTime > 0
        }

        override fun getBookItem(position: Int): Book {
            return data.books[position] as Book
        }

        override fun getItemCount(): Int {
            // With an empty books list, no item of this section is ever created or bound.
            return data.books.size
        }

        // The first book is shown with the detailed layout, the rest with the simple one.
        override fun getItemViewType(position: Int): Int {
            // With four books the types are 2, 1, 1, 1, and only the 2 is mapped to the detailed
            // layout below.
            return if (position == 0) 2 else 1
        }

        /**
         * Padding is 15dp at both sides, 4dp on top and 18dp below. Rows are 6dp apart and columns
         * 3dp apart. Each value comes from dpToPxFloat and is cut toward zero by toInt rather than
         * rounded.
         */
        override fun onCreateLayoutHelper(): LayoutHelper {
            val helper = GridLayoutHelper(4)
            helper.setPadding(
                AppUtils.dpToPxFloat(15f).toInt(),
                AppUtils.dpToPxFloat(4f).toInt(),
                AppUtils.dpToPxFloat(15f).toInt(),
                AppUtils.dpToPxFloat(18f).toInt()
            )
            helper.setVGap(AppUtils.dpToPxFloat(6f).toInt())
            helper.setHGap(AppUtils.dpToPxFloat(3f).toInt())
            helper.setSpanSizeLookup(LeadingSpan4Lookup())
            helper.setBgColor(Color.WHITE)
            return helper
        }

        /**
         * Type 2 inflates the _2_4 detailed layout; every other type falls to the shared simple
         * layout. Each holder gets its click listener once, here, with this adapter and the
         * holder, so binding never touches it.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            return when (viewType) {
                2 -> {
                    val view = layoutInflater.inflate(
                        R.layout.cqsc_store_item_book_2_4,
                        parent,
                        false
                    )
                    val holder = BookDetailHolder(view)
                    holder.itemView.setOnClickListener(BookDetailClickListener(this, 20, holder))
                    holder
                }
                else -> {
                    val view =
                        layoutInflater.inflate(R.layout.cqsc_store_item_book_1, parent, false)
                    val holder = BookSimpleHolder(view)
                    holder.itemView.setOnClickListener(BookDetailClickListener(this, 21, holder))
                    holder
                }
            }
        }

        /**
         * Only the two holder classes built above are filled; any other holder passes through
         * unchanged. Glide's into call cancels an older load on a reused cover view. A null cover
         * turns into an empty string, and the same placeholder drawable covers both loading and
         * error.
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
                    // A status of exactly 2 shows the finished text; every other value, for
                    // example 1, shows the publishing text.
                    holder.status.text = StringUtils.nullToEmpty(context.getString(if (book.status == 2) R.string.book_finished_briefness else R.string.book_publishing_briefness))
                    holder.words.text =
                        StringUtils.nullToEmpty(AppUtils.formatWordCount(context, book.words))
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
