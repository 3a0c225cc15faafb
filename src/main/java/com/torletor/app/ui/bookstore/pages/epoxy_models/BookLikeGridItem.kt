/*
 * A like-grid book card: once book is set, bindData loads the vertical cover, shows the name and
 * attaches a ClickDispatcher to the inflated root view instead of this FrameLayout.
 */
package com.torletor.app.ui.bookstore.pages.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.model.Book
import app.ui.binding.StoreItemBookBinding
import com.bumptech.glide.Glide
import com.mirotro.academy.R
import com.torletor.app.ads.ClickDispatcher
import com.torletor.app.ui.model_helpers.ItemSensorData
import image.ImageOptions

class BookLikeGridItem(context: Context) : FrameLayout(context) {
    /**
     * Unlike the other two cards, this listener is a function of the book and its sensor data; it
     * is not called inside this class.
     */
    var listener: ((Book, ItemSensorData) -> Unit)? = null
    var visibleChangeListener: ((Boolean, ItemSensorData) -> Unit)? = null
    var fullVisibleChangeListener: ((Boolean, ItemSensorData) -> Unit)? = null
    private val binding: StoreItemBookBinding by lazy {
        val view = LayoutInflater.from(context).inflate(R.layout.cqsc_store_type_like_grid, this, false)
        addView(view)
        StoreItemBookBinding.bind(view)
    }
    lateinit var book: Book
    lateinit var sensorData: ItemSensorData
    fun bindData() {
        binding.run {
            Glide.with(storeItemBookCover)
                .load(book.cover?.vert ?: "")
                .placeholder(R.drawable.default_img)
                .error(R.drawable.place_holder_cover)
                .transition(ImageOptions.defaultTransition())
                .into(storeItemBookCover)
            storeItemBookName.text = book.name
            // root is the inflated layout, not this FrameLayout, so only taps that land on that
            // child reach the dispatcher.
            root.setOnClickListener(ClickDispatcher(this@BookLikeGridItem, 10))
        }
    }
}
