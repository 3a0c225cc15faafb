package com.evbetor.app.ui.payment.epoxy_helpers

import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.ModelCollector
import com.evbetor.app.ui.payment.epoxy_models.CarouselNoSnapModelBuilder
import com.evbetor.app.ui.payment.epoxy_models.CarouselNoSnapModel

// Collects child models into the carousel model; builder calls are forwarded to that model.
class EpoxyCarouselNoSnapBuilder(
    internal val carouselNoSnapModel: CarouselNoSnapModel = CarouselNoSnapModel()
) : ModelCollector, CarouselNoSnapModelBuilder by carouselNoSnapModel {
    private val models = ArrayList<EpoxyModel<*>>()
    /**
     * Every add passes the whole list collected so far, so the carousel holds all children in call
     * order.
     */
    override fun add(model: EpoxyModel<*>) {
        models.add(model)
        carouselNoSnapModel.models(models)
    }

    /** Carousel rows of the payment screen are laid out with no padding. */
    fun prepareCarousel() {
        carouselNoSnapModel.paddingDp(0)
    }
}
