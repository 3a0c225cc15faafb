/*
 * Forwards a finished product-list result to the view model's selection stream unchanged. It then
 * publishes a success channel state that pairs the channel code with its display name.
 */
package com.evbetor.app.ui.payment.dialog

import com.evbetor.app.ui.payment.billing.SkuWrapper
import sc.BookExtensionPair
import sc.GenreLoadingState
import sc.Resource
import sc.SuccessState

class FetchProductListByChannelSuccessHandler(
    private val model : PaymentDialogViewModel,
    private val channel : String,
    private val channelName : String
) : Function1<BookExtensionPair<List<SkuWrapper>>, Unit> {
    override fun invoke(a: BookExtensionPair<List<SkuWrapper>>) {
        model.selectionSubject.onNext(a)
        model.channelState.onNext(Resource(SuccessState, (channel to channelName)))
    }
}
