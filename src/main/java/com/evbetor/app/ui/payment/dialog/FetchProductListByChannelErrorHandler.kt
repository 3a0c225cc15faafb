/*
 * Reports a failed product-list fetch by pushing an ERROR pair that carries the throwable to the
 * selection stream. It then still publishes a success channel state with the channel code and
 * name.
 */
package com.evbetor.app.ui.payment.dialog

import sc.BookExtensionPair
import sc.GenreLoadingState
import sc.Resource
import sc.SuccessState

class FetchProductListByChannelErrorHandler(
    private val model : PaymentDialogViewModel,
    private val channel : String,
    private val channelName : String
) : Function1<Throwable, Unit> {
    override fun invoke(e: Throwable) {
        model.selectionSubject.onNext(BookExtensionPair(GenreLoadingState.ERROR, e))
        model.channelState.onNext(Resource(SuccessState, (channel to channelName)))
    }
}
