package com.evbetor.app.ui.payment.dialog

import com.evbetor.app.ui.payment.billing.PaymentProductItem
import resource.Resource
import resource.ResourceState2

class FetchProductListByChannelSuccessHandler(
    private val model : PaymentDialogViewModel,
    private val channel : String,
    private val channelName : String
) : Function1<Resource<List<PaymentProductItem>>, Unit> {
    /**
     * Sends the list before the channel selection.
     */
    override fun invoke(a: Resource<List<PaymentProductItem>>) {
        model.productListSubject.onNext(a)
        model.channelSelectedSubject.onNext(Resource(ResourceState2.Success, (channel to channelName)))
    }
}
