/*
 * Renders one book as a list row, using the same layout and fields as BookLikeListItem, but
 * reports taps through an ItemListener that also receives posId and titleAction. bindData reads
 * only book, so book must be set first. posId, titleAction and sensorData are read only when the
 * item is tapped and must be set by then, or the tap throws UninitializedPropertyAccessException.
 */
package com.torletor.app.ui.bookstore.pages.epoxy_models

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import strings.BeanStringFormatter
import app.model.Book
import app.ui.binding.StoreBookItemBinding2
import listener.ItemListener
import com.bumptech.glide.Glide
import com.evbetor.app.util.AppUtils
import com.mirotro.academy.R
import com.torletor.app.ui.model_helpers.ItemSensorData
import imageloader.ImageOptions

class BookListItem(context: Context) : FrameLayout(
    context, null, 0
) {
    lateinit var book: Book
    lateinit var sensorData: ItemSensorData
    lateinit var posId: String
    lateinit var titleAction: String
    var listener: ItemListener? = null
    var visibleChangeListener: ((Boolean, ItemSensorData) -> Unit)? = null
    var fullVisibleChangeListener: ((Boolean, ItemSensorData) -> Unit)? = null
    /**
     * Created on first access, so the row layout is inflated and added as a child exactly once,
     * even across repeated binds.
     */
    private val binding: StoreBookItemBinding2 by lazy {
        val view = LayoutInflater.from(context).inflate(R.layout.cqsc_store_type_list, this, false)
        addView(view)
        StoreBookItemBinding2.bind(view)
    }


    @SuppressLint("SetTextI18n")
    fun bindData() {
        with(binding) {
            storeItemBookName.text = book.title
            storeItemBookDesc.text = book.intro
            // Status 2 selects the finished label; every other value selects the publishing label.
            storeItemBookStatus.text = if (book.status == 2) {
                BeanStringFormatter.appendSeparator(
                    storeItemBookStatus.context.getString(R.string.book_finished_briefness),
                    "•")
            } else {
                BeanStringFormatter.appendSeparator(
                    storeItemBookStatus.context.getString(R.string.book_publishing_briefness),
                    "•")
            }
            // The word count is passed through AppUtils.formatWordCount before it fills the
            // detail_word_count pattern.
            storeItemBookWords.text = String.format(binding.root.context.getString(R.string.detail_word_count),
                AppUtils.formatWordCount(book.wordCount))
            storeItemBookCategory.text = "${book.category}•"
            Glide.with(storeItemBookCover)
                .load(book.cover?.vert ?: "")
                .placeholder(R.drawable.place_holder_cover)
                .error(R.drawable.default_img)
                .apply(ImageOptions.defaultOptions())
                .into(storeItemBookCover)
        }
        // Registered on this FrameLayout rather than on the inflated child. All four values are
        // read at tap time, and each bind replaces the earlier listener.
        setOnClickListener {
            listener?.invoke(book, posId, titleAction, sensorData)
        }
    }


    companion object {
        const val DEFAULT_STYLE = 0
    }
}
