package com.elritix.data

import com.elritix.data.transform.CacheTransform
import com.elritix.data.transform.ExceptionTransform
import com.elritix.data.transform.BalanceRefresher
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
import repository.BenefitsRepository

class BenefitsDataRepository constructor(private val store: DataStore) : BenefitsRepository {

    override fun finishBenefits2(id: Int): Single<BenefitsResult> {
        return store.remote.a.api().finishTask(id)
            .map { it.toDomain() }
            .compose(ExceptionTransform.SingleErrorResolver())
    }

    override fun requestBenefits(times: Int): Single<BenefitsResult> {
        // BalanceRefresher(store) is applied to the raw response, before error resolution and
        // before mapping.
        return store.remote.a.api()
            .receiveWelfareById(times)
            .compose(BalanceRefresher(store).single())
            .compose(ExceptionTransform.SingleErrorResolver())
            .map { it.toDomain() }
    }

    override fun useCoupon(couponId: Int): Single<CouponResult> {
        return store.remote.a.api()
            .usePrize(couponId)
            .flatMap { model ->
                Single.just(model)
            }
            .compose(ExceptionTransform.SingleErrorResolver())
            .map { it.toDomain() }
    }

    override fun listBenefits(): Single<BenefitsData> {
        return store.remote.a.api()
            .getDailyWelfare()
            .compose(ExceptionTransform.SingleErrorResolver())
            .map { it.toDomain() }
    }

    override fun listBenefitsPage(page: Int, type: Int?, size: Int?): Single<PagedResult<BenefitItem>> {
        // A null type is sent as 0 and goes first, ahead of page; size is passed on as given, even
        // when it is null.
        return store.remote.a.api()
            .getBenefitsCards(type ?: 0, page, size)
            .compose(ExceptionTransform.SingleErrorResolver())
            .map { it.toDomain() }
    }

    override fun requestActOperation(popPosition: Int): Flowable<OperationData> {
        // Each position gets its own key, for example popPosition 3 gives act_operation:3.
        val cacheKey = "act_operation:$popPosition"
        return CacheTransform.cached(cacheKey) {
            val (saveTime, data) = store.cache.b(popPosition, store.userId())
            // With the 1,800,000 ms expiry, a pair saved at time T triggers a refresh once now
            // exceeds T + 1,800,000. The stored data is still returned without waiting for that
            // request.
            if (saveTime + cacheExpiryMillis < System.currentTimeMillis()) {
                store.remote.a.api().getAdsensePopups(popPosition)
                    .doOnSuccess { result ->
                        store.cache.m(System.currentTimeMillis(), store.userId(), popPosition, result)
                        // The key is invalidated only after store.cache.m has been given the new
                        // result, the current time, the user id and the position.
                        CacheTransform.invalidate(cacheKey)
                    }
                    .subscribe()
            }
            data.copy(
                list = data.list.filter {
                    it.endTime * 1000L > System.currentTimeMillis() && it.startTime * 1000L < System.currentTimeMillis()
                }
            ).toDomain()
        }
    }

    override fun listActOperations(id: String): Single<ActOperationList> {
        // The second argument is fixed at 10.
        return store.remote.a.api().getChargeTaskList(id, 10)
            .compose(ExceptionTransform.SingleErrorResolver())
            .map { it.toDomain() }
    }

    override fun getWelfareSign2(): Single<CheckInData> {
        return store.remote.a.api()
            .getSignContinuedList()
            .compose(ExceptionTransform.SingleErrorResolver())
            .map { it.toDomain() }
    }

    /**
     * 30 * 60 * 1000 = 1,800,000 ms, which is 30 minutes; only requestActOperation uses it.
     */
    private val cacheExpiryMillis = 30 * 60 * 1000L
}
