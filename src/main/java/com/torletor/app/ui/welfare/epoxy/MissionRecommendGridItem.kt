/*
 * Grid cell view for Epoxy that shows a book cover and name, passes the book id to a listener on
 * click, and reports visibility changes together with sensor data. Epoxy sets the lateinit props
 * and the callbacks, then calls bindData() once all of them are set. Visibility states arrive
 * through dispatchVisibilityChange(). The layout is inflated lazily the first time binding is
 * read.
 */
package com.torletor.app.ui.welfare.epoxy

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import listener.RecommendListener
import com.airbnb.epoxy.AfterPropsSet
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.OnVisibilityStateChanged
import com.bumptech.glide.Glide
import com.mirotro.academy.R
import com.torletor.app.ui.model_helpers.ItemSensorData
import app.ui.binding.WelfareItemBinding
import image.ImageOptions
import model.Book
import app.model.Recommend
import util.StringUtils
import java.util.Objects

class MissionRecommendGridItem @JvmOverloads constructor(
    context: Context
) : FrameLayout(context, null, 0) {

    /**
     * These must be assigned before bindData() or a visibility callback reads them; otherwise
     * Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var book: Book
    lateinit var recommend: Recommend
    lateinit var sensorData: ItemSensorData

    /**
     * DoNotHash keeps the callback out of the generated model's hash and equals, so a new lambda
     * on its own does not trigger a rebind.
     */
    @ModelProp(ModelProp.Option.DoNotHash)
    var listener: RecommendListener? = null

    @ModelProp(ModelProp.Option.DoNotHash)
    var visibleChangeListener: ((isVisible: Boolean, data: ItemSensorData) -> Unit)? = null

    @ModelProp(ModelProp.Option.DoNotHash)
    var fullVisibleChangeListener: ((isVisible: Boolean, data: ItemSensorData) -> Unit)? = null

    private val binding: WelfareItemBinding by lazy {
        val rootView = LayoutInflater.from(context).inflate(
            R.layout.welfare_item_grid,
            this,
            false
        )
        addView(rootView)
        WelfareItemBinding.bind(rootView)
    }

    // States 3 and 4 report full visibility, 5 and 6 report visibility to the listeners
    @OnVisibilityStateChanged
    fun dispatchVisibilityChange(visibility: Int) {
        // Each branch that reads binding.rootView forces inflation if it has not happened yet.
        // sensorData is read only when the matching listener is non-null, because a safe call
        // skips evaluating its arguments.
        when (visibility) {
            0 -> {
                Objects.toString(this.rootView)
            }

            1 -> {
                Objects.toString(binding.rootView)
            }

            2 -> {
                Objects.toString(binding.rootView)
            }

            3 -> {
                fullVisibleChangeListener?.invoke(false, sensorData)
                Objects.toString(binding.rootView)
            }

            4 -> {
                fullVisibleChangeListener?.invoke(true, sensorData)
                Objects.toString(binding.rootView)
            }

            5 -> {
                visibleChangeListener?.invoke(true, sensorData)
                Objects.toString(binding.rootView)
            }

            6 -> {
                visibleChangeListener?.invoke(false, sensorData)
                Objects.toString(binding.rootView)
            }
        }
    }

    @AfterPropsSet
    fun bindData() {
        Glide.with(context).apply {
            // A cover without a vertical image gives Glide a null model, which shows the error
            // drawable.
            val vt = book.cover?.vert
            load(vt)
                .error(com.mirotro.academy.R.drawable.place_holder_cover)
                .placeholder(com.mirotro.academy.R.drawable.place_holder_cover)
                .transition(ImageOptions.create())
                .into(binding.itemShelfCover)
        }
        binding.itemShelfName.text = StringUtils.convert(book.name)
        // The listener is read at click time, so replacing it later takes effect without a rebind.
        // It receives the book id as a string and two nulls.
        binding.rootView.setOnClickListener {
            listener?.invoke(book.id.toString(), null, null)
        }
    }

    fun logBindingRoot() {
        val root = binding.rootView
        System.identityHashCode(this)
        Objects.toString(root)
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
