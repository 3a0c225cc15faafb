package com.evbetor.app.ui.payment.dialog

import com.google.android.play.core.appupdate.d_2
import resource.Resource
import resource.ResourceState2

/**
 * The list is reported as an error, but the channel is still marked as selected with Success.
 */
class FetchProductListByChannelErrorHandler(
    private val model : PaymentDialogViewModel,
    private val channel : String,
    private val channelName : String
) : Function1<Throwable, Unit> {
    override fun invoke(e: Throwable) {
        val exception = d_2.G(e)
        model.productListSubject.onNext(Resource(ResourceState2.Error(exception.code, exception.desc), null))
        model.channelSelectedSubject.onNext(Resource(ResourceState2.Success, (channel to channelName)))
    }
}
