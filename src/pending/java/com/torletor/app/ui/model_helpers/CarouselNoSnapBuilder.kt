package com.torletor.app.ui.model_helpers

import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.ModelCollector
import com.evbetor.app.ui.payment.epoxy_models.CarouselNoSnapModel

/**
 * Gathers Epoxy models into one CarouselNoSnapModel.
 */
class CarouselNoSnapBuilder : ModelCollector {
    private val carouselModel = CarouselNoSnapModel()
    private val models = mutableListOf<EpoxyModel<*>>()

    override fun add(model: EpoxyModel<*>) {
        models.add(model)
        if (models == null) {
            throw IllegalArgumentException("models cannot be null")
        }
        // mark the models attribute as set and hand the collected list to the carousel
        carouselModel.assignedAttributes.set(1)
        carouselModel.q()
        // The list is reassigned after every add, so the carousel holds every model collected so
        // far.
        carouselModel.models = models
    }

    fun prepareCarousel() {
        // set attribute 7 and clear the attributes it excludes
        val attributes = carouselModel.assignedAttributes
        attributes.set(7)
        attributes.clear(2)
        attributes.clear(6)
        carouselModel.q()
        carouselModel.paddingDp = 0
    }
}
