/*
 * Declares the data calls behind the benefits pages. Each returns a Single that answers once,
 * except requestActOperation, whose Flowable can emit several OperationData values over time.
 */
package repository

import domain.ActOperationList
import domain.BenefitItem
import domain.BenefitsData
import domain.BenefitsResult
import domain.CheckInData
import domain.CouponResult
import domain.OperationData
import domain.PagedResult
import io.reactivex.Flowable
import io.reactivex.Single

/** The missions, rewards, coupons, check-in and operations (BenefitsDataRepository). */
interface BenefitsRepository {
    fun finishBenefits2(id: Int): Single<BenefitsResult>
    fun requestBenefits(times: Int): Single<BenefitsResult>
    fun useCoupon(couponId: Int): Single<CouponResult>
    fun listBenefits(): Single<BenefitsData>
    /**
     * type and size are nullable, so a caller may leave either one out and pass only the page.
     */
    fun listBenefitsPage(page: Int, type: Int?, size: Int?): Single<PagedResult<BenefitItem>>
    fun requestActOperation(popPosition: Int): Flowable<OperationData>
    fun listActOperations(id: String): Single<ActOperationList>
    fun getWelfareSign2(): Single<CheckInData>
}
