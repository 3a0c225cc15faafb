package com.evbetor.app.ui.payment.epoxy_models

import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyModel

/**
 * The builder of CarouselNoSnapModel (what Epoxy's annotation processor would generate): the
 * setters a carousel builder block calls.
 */
interface CarouselNoSnapModelBuilder {
    fun id(id: CharSequence?): CarouselNoSnapModelBuilder

    fun itemDecoration(itemDecoration: RecyclerView.ItemDecoration?): CarouselNoSnapModelBuilder

    fun models(models: List<EpoxyModel<*>>): CarouselNoSnapModelBuilder

    fun paddingDp(paddingDp: Int): CarouselNoSnapModelBuilder
}
