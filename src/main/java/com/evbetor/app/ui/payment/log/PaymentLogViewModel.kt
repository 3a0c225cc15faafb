/*
 * Loads purchase records page by page from the account repository and publishes each outcome on
 * three subjects: rows, page state and error message. Each request emits LOADING on subscribe,
 * then one of three results: rows followed by COMPLETE, EMPTY for an empty page, or the error
 * message followed by ERROR. PublishSubjects keep nothing, so only subscribers present at emission
 * see an event.
 */
package com.evbetor.app.ui.payment.log

import com.bumptech.glide.load.engine.bitmap_recycle.DisposingViewModel
import com.evbetor.app.common.config.PageState
import com.elritix.data.AccountDataRepository
import io.reactivex.subjects.PublishSubject
import app.model.PurchaseDetail

class PaymentLogViewModel(private val repository: AccountDataRepository) : DisposingViewModel(3) {
    val paymentSubject: PublishSubject<List<PurchaseDetail>> = PublishSubject.create()
    val stateSubject: PublishSubject<PageState> = PublishSubject.create()
    val messageSubject: PublishSubject<String> = PublishSubject.create()
    /**
     * The argument is passed unchanged to listPurchaseDetail; the fragment supplies its loaded row
     * count.
     */
    fun requestPaymentList(pageSize: Int) {
        val subscribe = repository.listPurchaseDetail(pageSize)
            .doOnSubscribe {
                stateSubject.onNext(PageState.LOADING)
            }
            .subscribe(
                {
                    // Data is emitted before COMPLETE, so rows are added before the state is
                    // handled.
                    // An empty page reports EMPTY (the end of the log), so load-more stops asking.
                    if ((it as List<*>).isEmpty()) {
                        stateSubject.onNext(PageState.EMPTY)
                    } else {
                        paymentSubject.onNext(it as List<PurchaseDetail>)
                        stateSubject.onNext(PageState.COMPLETE)
                    }
                },
                {
                    // A null error message becomes an empty string, and the message is published
                    // before ERROR.
                    messageSubject.onNext(it.message.orEmpty())
                    stateSubject.onNext(PageState.ERROR)
                }
            )
        b(subscribe)
    }
}
