/*
 * Shows one recommended book as a grid cell in an Epoxy list. After Epoxy sets the props, bindData
 * loads the cover with Glide, sets the title and wires a click that hands book, recommend and
 * sensorData back through listener. The visibility hook forwards some state changes to the two
 * visibility listeners with the same sensorData. So book, recommend and sensorData must be set
 * before the view is bound or shown.
 */
package com.evbetor.app.ui.bookdetail.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.airbnb.epoxy.AfterPropsSet
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.airbnb.epoxy.OnViewRecycled
import com.airbnb.epoxy.OnVisibilityStateChanged
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.evbetor.app.ad.AdUtils
import com.mirotro.academy.R
import com.torletor.app.ui.model_helpers.ItemSensorData
import app.ui.binding.BookItemBinding
import model.Book
import app.model.Recommend
import util.StringUtils
import java.util.Objects

@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class BookDetailRecommendGridItem @JvmOverloads constructor(
    context: Context,
) : FrameLayout(context) {

    /**
     * Inflated on first access and added to this frame once, since the lazy block runs a single
     * time per view.
     */
    private val binding by lazy {
        val view = LayoutInflater.from(context).inflate(R.layout.book_detail_item_grid, this, false)
        addView(view)
        BookItemBinding.bind(view)
    }

    @ModelProp
    var listener: ((Book, Recommend, ItemSensorData) -> Unit)? = null

    @ModelProp
    lateinit var book: Book

    @ModelProp
    lateinit var recommend: Recommend

    @ModelProp
    lateinit var sensorData: ItemSensorData

    @ModelProp
    var visibleChangeListener: ((visible: Boolean, item: ItemSensorData) -> Unit)? = null

    @ModelProp
    var fullVisibleChangeListener: ((visible: Boolean, item: ItemSensorData) -> Unit)? = null


    @OnViewRecycled
    fun logExposure() {
        // Reads the views only; this also inflates the binding on first use.
        System.identityHashCode(this)
        Objects.toString(binding.b())
    }

    // Epoxy visibility states 0..6.
    @OnVisibilityStateChanged
    fun dispatchEvent(state: Int) {
        // Only states 3 and 4 call fullVisibleChangeListener, with false and true. Only states 5
        // and 6 call visibleChangeListener, with true and false. The other states invoke no
        // callback.
        when (state) {
            0 -> {
                Objects.toString(rootView)
            }

            1 -> {
                Objects.toString(binding.b())
            }

            2 -> {
                Objects.toString(binding.b())
            }

            3 -> {
                fullVisibleChangeListener?.invoke(false, sensorData)
                Objects.toString(binding.b())
            }

            4 -> {
                fullVisibleChangeListener?.invoke(true, sensorData)
                Objects.toString(binding.b())
            }

            5 -> {
                visibleChangeListener?.invoke(true, sensorData)
                Objects.toString(binding.b())
            }

            6 -> {
                visibleChangeListener?.invoke(false, sensorData)
                Objects.toString(binding.b())
            }
        }
    }

    @AfterPropsSet
    fun bindData() {
        // The error drawable is the same placeholder, so a failed cover load keeps the placeholder
        // look.
        Glide.with(context)
            .load(book.cover?.vert)
            .apply(
                (AdUtils.createPlaceholderOptions(R.drawable.place_holder_cover) as RequestOptions)
                    .error(R.drawable.place_holder_cover)
            )
            .into(binding.cover)
        binding.bookName.text = StringUtils.toDisplayText(book.title)
        // The lambda reads the properties at click time, so a rebind with new props is reflected
        // without setting the listener up again.
        binding.b().setOnClickListener {
            listener?.invoke(book, recommend, sensorData)
        }
    }


}
