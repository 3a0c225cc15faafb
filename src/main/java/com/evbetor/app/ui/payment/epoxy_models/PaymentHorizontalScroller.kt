/*
 * Horizontal list of Epoxy models for payment SKU groups. init puts a CenterLayoutManager, a
 * spacing decoration and a private controller on the inflated recycler view. setModelsToController
 * then hands models to that controller, which rebuilds, and 100 ms later smooth-scrolls to
 * scrollPosition.
 */
package com.evbetor.app.ui.payment.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.ItemSpacing
import app.ui.binding.RecyclerBinding
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.mirotro.academy.R
import com.torletor.app.ui.widget.CenterLayoutManager
import app.ui.widget.SpacingItemDecoration

class PaymentHorizontalScroller(context: Context) : FrameLayout(context, null, 0) {

    /**
     * Read only when setModelsToController runs, so assigning it alone does not refresh the list.
     */
    var models: List<EpoxyModel<*>> = emptyList()

    private val binding by lazy {
        RecyclerBinding.bind(LayoutInflater.from(context).inflate(R.layout.item_payment_sku_group_layout, this, false).also { addView(it) })
    }

    /**
     * Read when the delayed scroll fires rather than when it is posted, so a value set within
     * those 100 ms still applies.
     */
    var scrollPosition: Int = DEFAULT_POSITION

    /**
     * Declared above init, so it is already initialized when init hands it to the recycler view;
     * moving it below init would pass null.
     */
    private val controller = object : EpoxyController() {

        private var currentModels: List<EpoxyModel<*>>? = null

        override fun buildModels() {
            // Relies on setModels having stored a list before requesting the build; with
            // currentModels still null, the !! throws.
            add(currentModels!!)
        }

        fun setModels(models: List<EpoxyModel<*>>?) {
            this.currentModels = models
            requestModelBuild()
        }
    }

    fun setModelsToController() {
        controller.setModels(models)
        binding.recyclerView.postDelayed({ scrollToPosition(this) }, 100)

    }


    companion object {
        private const val DEFAULT_POSITION = 0

        // Runs 100 ms after the models were handed to the controller
        @JvmStatic
        fun scrollToPosition(view: PaymentHorizontalScroller) {
            view.binding.recyclerView.smoothScrollToPosition(view.scrollPosition)
        }
    }

    init {
        binding.recyclerView.setLayoutManager(CenterLayoutManager(context))
        val spacing = ItemSpacing()
        spacing.a = 0
        spacing.b = 0
        binding.recyclerView.addItemDecoration(SpacingItemDecoration(spacing))
        binding.recyclerView.setController(controller)

    }
}
