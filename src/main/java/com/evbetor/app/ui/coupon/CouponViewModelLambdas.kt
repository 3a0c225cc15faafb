package com.evbetor.app.ui.coupon

import app.model.BenefitsCard
import sc.ExtensionType
import com.evbetor.app.domain.LoadState
import sc.BookExtensionPair

/*
 * The steps of CouponViewModel.requestList under the names its calls give them: a request of
 * coupons (valid ones, or a page of expired ones), the mapping of a page to list rows, and the
 * hand-over of the outcome to validListSubject.
 */

/** The valid coupons, all at once. */
class `CouponViewModel$requestValidList$1`(val vm: CouponViewModel) : () -> Any? {
    override fun invoke(): Any? = vm.benefitsRepository.requestBenefitsCardList(1, null, null)

    companion object {
        /** The list steps hand their value to the callback unchanged. */
        @JvmStatic
        fun applyMapper(callback: (Any?) -> Any?, value: Any?): Any? = callback(value)
    }
}

/** A page of the expired coupons, starting after the offset rows already shown. */
class `CouponViewModel$requestLoseList$1`(val vm: CouponViewModel, val offset: Int) : () -> Any? {
    override fun invoke(): Any? = vm.benefitsRepository.requestBenefitsCardList(2, offset, null)

    companion object {
        @JvmStatic
        fun applyMapper(callback: (Any?) -> Any?, value: Any?): Any? = callback(value)
    }
}

/** A page of coupons as list rows: LoadState when it is empty, ExtensionType with the rows if not. */
class `CouponViewModel$requestList$disposable$1` private constructor() : (Any?) -> Any? {
    override fun invoke(page: Any?): Any? {
        val cards = page as List<*>
        if (cards.isEmpty()) return BookExtensionPair(LoadState, null)
        return BookExtensionPair(ExtensionType, cards.map { CouponViewModel.Record(it as BenefitsCard) })
    }

    companion object {
        @JvmField
        val INSTANCE = `CouponViewModel$requestList$disposable$1`()
    }
}

/** Hands each outcome, success or failure, to the list's observer. */
class `CouponViewModel$requestList$disposable$3`(val vm: CouponViewModel) : (Any?) -> Any? {
    override fun invoke(outcome: Any?): Any? {
        vm.validListSubject.onNext(outcome as BookExtensionPair<*>)
        return Unit
    }
}
