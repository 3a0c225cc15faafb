/*
 * Renders one book as a list row inside this FrameLayout. The caller sets book and sensorData,
 * then calls bindData, which fills in title, intro, a finished or publishing status, word count,
 * category and the vertical cover from that book. The row layout is inflated the first time the
 * binding is used and added as the only child. A tap on that inflated row passes the current book
 * and sensorData to listener.
 */
package com.torletor.app.ui.bookstore.pages.epoxy_models

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import strings.BeanStringFormatter
import app.model.Book
import app.ui.binding.StoreBookItemBinding2
import com.bumptech.glide.Glide
import com.evbetor.app.util.AppUtils
import com.mirotro.academy.R
import com.torletor.app.ui.model_helpers.ItemSensorData
import imageloader.ImageOptions

@SuppressLint("ViewConstructor")
class BookLikeListItem(context: Context) : FrameLayout(context, null, 0) {
    lateinit var book: Book
    lateinit var sensorData: ItemSensorData
    var listener: ((Book, ItemSensorData) -> Unit)? = null
    var visibleChangeListener: ((Boolean, ItemSensorData) -> Unit)? = null
    var fullVisibleChangeListener: ((Boolean, ItemSensorData) -> Unit)? = null

    /**
     * Inflated with attachToRoot false and then added by hand inside lazy, so the row is created
     * and attached once, however often bindData runs.
     */
    private val binding: StoreBookItemBinding2 by lazy {
        val view = LayoutInflater.from(context).inflate(R.layout.cqsc_store_type_list, this, false)
        addView(view)
        StoreBookItemBinding2.bind(view)
    }

    fun bindData() {
        with(binding) {
            storeItemBookName.text = book.title
            storeItemBookDesc.text = book.intro
            // Status 2 picks the finished label; any other value, including 0 or negatives, gets
            // the publishing label.
            storeItemBookStatus.text = if (book.status == 2) {
                BeanStringFormatter.appendSeparator(
                    storeItemBookStatus.context.getString(R.string.book_finished_briefness),
                    "•")
            } else {
                BeanStringFormatter.appendSeparator(
                    storeItemBookStatus.context.getString(R.string.book_publishing_briefness),
                    "•")
            }
            storeItemBookWords.text = String.format(binding.root.context.getString(R.string.detail_word_count),
                AppUtils.formatWordCount(book.wordCount))
            storeItemBookCategory.text = "${book.category}•"
            // The placeholder shows while loading, and default_img replaces it if the load fails.
            Glide.with(storeItemBookCover)
                .load(book.cover?.vert ?: "")
                .placeholder(R.drawable.place_holder_cover)
                .error(R.drawable.default_img)
                .apply(ImageOptions.defaultOptions())
                .into(storeItemBookCover)
            // The lambda reads book and sensorData when tapped, so after a rebind it reports the
            // new book; each bindData call replaces the previous listener.
            binding.root.setOnClickListener {
                listener?.invoke(book, sensorData)
            }
        }
    }

    companion object {
        const val DEFAULT_STYLE = 0
    }

}
