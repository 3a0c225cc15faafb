/*
 * Grid cell view for one free Book. The caller sets book, then calls bind, which shows the title
 * and cover image and routes clicks through a ClickDispatcher.
 */
package com.torletor.app.ui.bookstore.fragmnet.free.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.bumptech.glide.b_2
import com.mirotro.academy.R
import com.torletor.app.ads.ClickDispatcher
import com.torletor.app.ui.model_helpers.ItemSensorData
import app.ui.binding.BookItemBinding2
import app.model.Book
import util.StringUtils

class FreeBookGridItem(context: Context) : FrameLayout(context, null, 0) {

    /**
     * Inflated, added as a child of this frame and bound on first access, so the first bind call
     * builds the view tree.
     */
    private val binding by lazy {
        LayoutInflater.from(context).inflate(R.layout.item_free_grid_book, this, false)
            .also { addView(it) }.let {
                BookItemBinding2.bind(
                    it
                )
            }
    }

    lateinit var sensorData: ItemSensorData
    /**
     * Must be assigned before bind reads it, or lateinit access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var book: Book

    var listener: ((Book) -> Unit)? = null

    var visibleChangeListener: ((Boolean, ItemSensorData) -> Unit)? = null

    var fullVisibleChangeListener: ((Boolean, ItemSensorData) -> Unit)? = null

    fun bind() {
        binding.bookName.text = StringUtils.toDisplayText(book.title)

        b_2.e(binding.cover)
            .l(book.cover?.vert)
            .m(R.drawable.default_img)
            .f()
            .g(R.drawable.default_img).h()
            .E(binding.cover)

        // Each bind sets a new dispatcher, replacing any earlier click listener on this view.
        setOnClickListener(ClickDispatcher(this, 5))
    }

    companion object {
        const val DEFAULT_TYPE = 0
    }
}
