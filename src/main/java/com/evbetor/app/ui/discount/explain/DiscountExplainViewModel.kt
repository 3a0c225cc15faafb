/*
 * Turns each Int pushed into inputSubject into one call to repo.getDiscountProduct. The result
 * becomes DEFAULT when skuId is empty, an ExplainSuccessState otherwise, or an ExplainErrorState
 * on failure. Every state, starting with SELECTED, is written into stateSubject.
 */
package com.evbetor.app.ui.discount.explain

import com.bumptech.glide.load.engine.bitmap_recycle.DisposingViewModel
import app.model.DiscountProduct
import com.elritix.data.PurchaseDataRepository
import errors.ErrorMapper
import io.reactivex.subjects.PublishSubject

class DiscountExplainViewModel(
        val repo: PurchaseDataRepository
) : DisposingViewModel(3) {

    val inputSubject: PublishSubject<Int> = PublishSubject.create()
    // Keeps the latest state: the answer to the request sent in onAttach can come before the view subscribes.
    val stateSubject: io.reactivex.subjects.BehaviorSubject<DiscountExplainType> = io.reactivex.subjects.BehaviorSubject.create()

    init {
        // flatMapSingle lets requests overlap, so replies to rapid inputs can arrive out of order.
        // SELECTED is emitted by startWith before any input.
        val disposable = inputSubject.flatMapSingle {
            repo.getDiscountProduct()
                    .map<DiscountExplainType> {
                        if ((it as DiscountProduct).skuId.isEmpty()) {
                            DiscountExplainState.DEFAULT
                        } else {
                            ExplainSuccessState(it)
                        }
                    }
                    .onErrorReturn {
                        ExplainErrorState(ErrorMapper.resolve(it).code, ErrorMapper.resolve(it).desc)
                    }
        }.startWith(DiscountExplainState.SELECTED)
                .doOnNext {
                    stateSubject.onNext(it)
                }
                .subscribe()
        b(disposable)
    }

}
