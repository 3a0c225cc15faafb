/*
 * Shows one recommendation list as a single-column vlayout list section with a white background.
 * The first book appears as a cover card and every later book as a text entry whose tag string is
 * expanded into small label views. View type 17 or 16 picks the holder in onCreateViewHolder, and
 * onBindViewHolder fills it from the book at the same position. Tag views are built anew on each
 * bind, so a reused text holder is cleared before its new tags are added.
 */
package app.store.home

import android.graphics.Color
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.bumptech.glide.Glide
import com.mirotro.academy.R
import com.evbetor.app.ui.bookdetail.epoxy_models.BookDetailClickListener

import app.model.Book
import model.RecommendList
import app.util3.AppUtils
import image.ImageOptions
import util.StringUtils

class RecommendMixedAdapter(
        val data: RecommendList,
        val listener: PositionListener
    ) : StoreItemAdapter() {
        override fun hasMore(): Boolean {
            // True only when data.limitTime is greater than zero; 0 and negative values give
            // false.
            return data.limitTime > 0
        }

        override fun getBookItem(position: Int): Book {
            return data.books[position] as Book
        }

        override fun getItemCount(): Int {
            return data.books.size
        }

        // The first book is shown with a cover, the rest as text with tags.
        override fun getItemViewType(position: Int): Int {
            // With three books the types are 17, 16, 16; these values differ from the 2 and 1 used
            // by the grid sections.
            return if (position == 0) 17 else 16
        }

        /**
         * The linear helper stacks one item per row with no gap set. Padding is 15dp at the sides,
         * 5dp on top and 0dp below.
         */
        override fun onCreateLayoutHelper(): LayoutHelper {
            val helper = LinearLayoutHelper()
            helper.setPadding(
                AppUtils.dpToPxFloat(15f).toInt(),
                AppUtils.dpToPxFloat(5f).toInt(),
                AppUtils.dpToPxFloat(15f).toInt(),
                AppUtils.dpToPxFloat(0f).toInt()
            )
            helper.setBgColor(Color.WHITE)
            return helper
        }

        /**
         * Type 17 builds the detailed card; any other value builds the text entry. The click
         * listener is set only once, here, with this adapter and the holder.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            return when (viewType) {
                17 -> {
                    val view = layoutInflater.inflate(
                        R.layout.cqsc_store_item_book_2_4,
                        parent,
                        false
                    )
                    val holder = BookDetailHolder(view)
                    holder.itemView.setOnClickListener(BookDetailClickListener(this, 22, holder))
                    holder
                }
                else -> {
                    val view =
                        layoutInflater.inflate(R.layout.cqsc_store_item_book_text, parent, false)
                    val holder = BookTagsHolder(view)
                    holder.itemView.setOnClickListener(BookDetailClickListener(this, 23, holder))
                    holder
                }
            }
        }

        /**
         * Holders of any class other than the two built above are left as they are.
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
                    // A status of 2 shows the finished text; any other value shows the publishing
                    // text.
                    holder.status.text = StringUtils.nullToEmpty(if (book.status == 2) context.getString(R.string.book_finished_briefness) else context.getString(R.string.book_publishing_briefness))
                    holder.words.text =
                        StringUtils.nullToEmpty(AppUtils.formatWordCount(context, book.words))
                }
                is BookTagsHolder -> {
                    val book = getBookItem(position)
                    holder.name.text = StringUtils.nullToEmpty(book.name)
                    // Only this text entry trims leading and trailing whitespace from the intro
                    // before showing it.
                    holder.intro.text = StringUtils.nullToEmpty(book.intro.trim())
                    // The status resource is used as a format pattern, filled with the author
                    // first and the status text second.
                    val texts = context.getString(R.string.recommend_text_status)
                    holder.label.text = texts.format(
                        book.author,
                        if (book.status == 2) context.getString(R.string.book_finished_briefness) else context.getString(
                            R.string.book_publishing_briefness
                        )
                    )

                    val tags = book.tags
                    val flowLayout = holder.tags
                    if (tags.isNotEmpty()) {
                        // Splits on an ASCII comma, a full-width comma or any whitespace. For
                        // example, "a, b，c" gives a, an empty string, b and c; the filter below
                        // drops the empty piece, leaving three tags.
                        val tagArray = tags.split("[,，\\s]".toRegex())
                        // Recycled holders still carry the previous book's tag views, so these are
                        // removed first. Visibility is reset because an earlier bind may have set
                        // it to GONE.
                        flowLayout.removeAllViews()
                        flowLayout.visibility = View.VISIBLE
                        // A string made only of separators passes the isNotEmpty check but yields
                        // no tags, which leaves the layout visible and empty.
                        tagArray.filter { it.isNotEmpty() }.forEach {
                            // Each tag gets 13dp of horizontal and 2dp of vertical padding, grey
                            // text at 14sp, the tag background drawable and wrap-content size.
                            val tagView = TextView(context).apply {
                                setPadding(
                                    AppUtils.dpToPxFloat(13f).toInt(),
                                    AppUtils.dpToPxFloat(2f).toInt(),
                                    AppUtils.dpToPxFloat(13f).toInt(),
                                    AppUtils.dpToPxFloat(2f).toInt()
                                )
                                setBackgroundResource(R.drawable.bg_detail_tag)
                                setTextColor(Color.parseColor("#888888"))
                                layoutParams = LinearLayoutCompat.LayoutParams(
                                    ViewGroup.LayoutParams.WRAP_CONTENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT
                                )
                                text = StringUtils.nullToEmpty(it)
                                setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                            }
                            flowLayout.addView(tagView)
                        }
                    } else {
                        // An empty tag string hides the layout without removing its old views; the
                        // next non-empty bind clears them.
                        flowLayout.visibility = View.GONE
                    }
                }
            }
        }
    }
