/*
 * Renders one book as a compact grid cell that shows only title, category and cover, inflated from
 * a grid layout instead of the list row. bindData reads book alone. posId, titleAction and
 * sensorData are read only when the cell is tapped, and the tap forwards all four to listener.
 */
package com.torletor.app.ui.bookstore.pages.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.model.Book
import app.ui.binding.StoreBookItemBinding
import listener.ItemListener
import com.bumptech.glide.Glide
import com.mirotro.academy.R
import com.torletor.app.ui.model_helpers.ItemSensorData
import imageloader.ImageOptions

class BookListLiteItem(context: Context) : FrameLayout(
    context, null, 0
) {
    lateinit var book: Book
    lateinit var sensorData: ItemSensorData
    lateinit var posId: String
    lateinit var titleAction: String
    var visibleChangeListener: ((Boolean, ItemSensorData) -> Unit)? = null
    var fullVisibleChangeListener: ((Boolean, ItemSensorData) -> Unit)? = null
    var listener: ItemListener? = null
    /**
     * Created on first access, so the grid layout is inflated and added as a child once, however
     * many times bindData is called.
     */
    private val binding: StoreBookItemBinding by lazy {
        val view = LayoutInflater.from(context).inflate(R.layout.cqsc_store_type_grid_lite, this, false)
        addView(view)
        StoreBookItemBinding.bind(view)
    }

    fun bindData() {
        with(binding) {
            storeItemBookName.text = book.title
            // Category is shown as is, without the trailing separator that the list rows add.
            storeItemBookCategory.text = book.category
            Glide.with(storeItemBookCover)
                .load(book.cover?.vert ?: "")
                .placeholder(R.drawable.place_holder_cover)
                .error(R.drawable.default_img)
                .apply(ImageOptions.defaultOptions())
                .into(storeItemBookCover)
        }
        // Values are captured at tap time, so a rebind with a new book reports that book.
        setOnClickListener {
            listener?.invoke(book, posId, titleAction, sensorData)
        }
    }


    companion object {
        const val DEFAULT_STYLE = 0
    }
}
