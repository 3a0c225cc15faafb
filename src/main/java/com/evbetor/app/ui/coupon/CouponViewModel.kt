package com.evbetor.app.ui.coupon

import com.evbetor.app.ad.AdUtils
import com.evbetor.app.ui.comment.ResultMapper
import com.elritix.data.BenefitsRepository
import com.elritix.data.network.model.CouponPopupInfoModel
import model.CouponPopupInfo
import io.reactivex.Single
import com.chad.library.adapter.base.entity.SectionEntity

class CouponViewModel(
    @JvmField val benefitsRepository: BenefitsRepository,
    @JvmField val requestType: Int,
): com.bumptech.glide.load.engine.bitmap_recycle.DisposingViewModel(3) {

    @JvmField val validListSubject: io.reactivex.subjects.PublishSubject<sc.BookExtensionPair<*>> = AdUtils.createSubject("create(...)")
    @JvmField val loseListSubject: io.reactivex.subjects.PublishSubject<CouponPopupInfo> = AdUtils.createSubject("create(...)")

    // Type 1 loads the valid coupons, any other type the expired ones.
    fun requestByType(){
        when(requestType) {
            1 -> {
                requestList(`CouponViewModel$requestValidList$1`(this))
            }
            else -> {
                requestList(`CouponViewModel$requestLoseList$1`(this, 0))
            }
        }
    }

    /**
     * single must return a Single, or the cast throws. Its result passes through the kind-4 adapter,
     * then ResultMapper(3). The kind-5 adapter then hands it to requestList$disposable$3, which is
     * bound to this view model.
     */
    fun requestList(
        single : ()-> Any?) {
        val source = single.invoke() as Single<*>
        val mapped = io.reactivex.internal.operators.single.f(
            source,
            CouponCallbackAdapter(4, `CouponViewModel$requestList$disposable$1`.INSTANCE),
            2
        )
        val recovered = io.reactivex.internal.operators.single.c_2(mapped, ResultMapper(3), null, 1)
        b(
            io.reactivex.internal.operators.single.e_2(
                recovered,
                CouponCallbackAdapter(5, `CouponViewModel$requestList$disposable$3`(this)),
                1
            ).e()
        )
    }

    /** The next page of expired coupons, after the rows already shown. */
    fun requestLoseList(offset: Int) = requestList(`CouponViewModel$requestLoseList$1`(this, offset))

    /**
     * Uses the coupon; the server's popup about it goes to loseListSubject, whose observer reloads
     * the list and shows the popup.
     */
    fun useCoupon(prizeId: Int) {
        b(benefitsRepository.useCoupon(prizeId).subscribe({
            val info = it.data ?: CouponPopupInfoModel()
            loseListSubject.onNext(CouponPopupInfo(info.title, info.desc, info.endTime, info.buttonText, "", info.action))
        }, {}))
    }

    /** One row of the coupon list: a section header, or a coupon (t) under it. */
    class Record : SectionEntity<Any> {
        constructor(isHeader: Boolean, header: String) : super(isHeader, header)
        constructor(t: Any) : super(t)
    }
}
