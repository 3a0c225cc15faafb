/*
 * A grid book card: once book is set, bindData loads the vertical cover with placeholder and error
 * images, shows the name and sends clicks on the card through a ClickDispatcher. The first read of
 * binding inflates cqsc_store_type_grid and adds it as this card's child.
 */
package com.torletor.app.ui.bookstore.pages.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import listener.ItemListener
import app.model.Book
import app.ui.binding.StoreBookCoverBinding
import com.bumptech.glide.Glide
import com.mirotro.academy.R
import com.torletor.app.ads.ClickDispatcher
import com.torletor.app.ui.model_helpers.ItemSensorData
import image.ImageOptions

class BookGridItem(context: Context) : FrameLayout(context) {
    var visibleChangeListener: ((Boolean, ItemSensorData) -> Unit)? = null
    /**
     * Neither visibility listener nor listener is invoked inside this class.
     */
    var fullVisibleChangeListener: ((Boolean, ItemSensorData) -> Unit)? = null
    var listener: ItemListener? = null

    private val binding: StoreBookCoverBinding by lazy {
        val view = LayoutInflater.from(context).inflate(R.layout.cqsc_store_type_grid, this, false)
        addView(view)
        StoreBookCoverBinding.bind(view)
    }
    /**
     * Reading book before it is assigned throws, so it must be set before bindData runs.
     */
    lateinit var book: Book
    lateinit var posId: String
    lateinit var titleAction: String
    lateinit var sensorData: ItemSensorData
    fun bindData() {
        binding.run {
            Glide.with(coverImage)
                .load(book.cover?.vert ?: "")
                .placeholder(R.drawable.default_img)
                .error(R.drawable.place_holder_cover)
                .transition(ImageOptions.defaultTransition())
                .into(coverImage)
            nameText.text = book.name
            this@BookGridItem.setOnClickListener(ClickDispatcher(this@BookGridItem, 9))
        }
    }
}
