/*
 * Builds a no-snap carousel model by running the builder block, then adds that model to the
 * receiving collector and returns it.
 */
package com.evbetor.app.ui.payment.epoxy_helpers

import com.airbnb.epoxy.ModelCollector
import com.evbetor.app.ui.payment.epoxy_models.CarouselNoSnapModel

fun ModelCollector.carouselNoSnapBuilder(builder: EpoxyCarouselNoSnapBuilder.() -> Unit): CarouselNoSnapModel {
    return EpoxyCarouselNoSnapBuilder()
        .also(builder)
        .carouselNoSnapModel
        .also { this.add(it) }
}
