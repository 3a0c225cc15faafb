/*
 * A channel free-book card: once book is set, bindData loads the vertical cover, fills the title,
 * shows or hides the add-on label and routes clicks on the whole card through a ClickDispatcher.
 * posId, titleAction, sensorData and both listeners are not read in this class.
 */
package com.torletor.app.ui.bookstore.pages.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import listener.ItemListener
import app.model.Book
import app.ui.binding.RankingBookItemBinding
import com.bumptech.glide.Glide
import com.mirotro.academy.R
import com.torletor.app.ads.ClickDispatcher
import com.torletor.app.ui.model_helpers.ItemSensorData
import image.ImageOptions

class BookChannelFreeItem(context: Context) : FrameLayout(context){

    var visibleChangeListener: ((Boolean, ItemSensorData) -> Unit)? = null

    /**
     * Runs once, on first use: inflates item_channel_free_book without attaching it, then adds it
     * as this card's child.
     */
    private val binding: RankingBookItemBinding by lazy {
        val view = LayoutInflater.from(context).inflate(R.layout.item_channel_free_book, this, false)
        addView(view)
        RankingBookItemBinding.bind(view)
    }
    lateinit var book: Book
    lateinit var posId: String
    lateinit var titleAction: String
    lateinit var sensorData: ItemSensorData
    var listener: ItemListener? = null

    fun bindData() {
        binding.run {
            Glide.with(itemRankingBookCover)
                .load(book.cover?.vert)
                .placeholder(R.drawable.default_img)
                .error(R.drawable.place_holder_cover)
                .transition(ImageOptions.defaultTransition())
                .into(itemRankingBookCover)
            itemRankingBookTitle.text = book.name
            // Blank add-on text, such as only spaces, hides the label; the text is still assigned
            // below.
            addOnIcon.isVisible = book.addOnText.isNotBlank()
            addOnIcon.text = book.addOnText
            this@BookChannelFreeItem.setOnClickListener(ClickDispatcher(this@BookChannelFreeItem, 8))
        }
    }
}
