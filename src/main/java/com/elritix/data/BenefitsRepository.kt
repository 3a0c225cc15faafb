/*
 * Builds the benefit, sign-in, task and coupon calls on the session's shared API client as Rx
 * pipelines. Most pass the response through ExceptionTransform and then a mapper object. Some
 * first run a callback that holds this repository on success. Only requestActOperation goes
 * through RxStore.
 */
package com.elritix.data

import com.elritix.data.network.request.WelfareReceiveModel
import com.elritix.data.transform.BalanceRefresher
import com.elritix.data.transform.ExceptionTransform
import com.elritix.data.transform.RxStore

class BenefitsRepository(val store: BookShelfSession) {

    fun listBenefitsNewReuse() =
        store.network.client.api
            .getDailyWelfare().compose(ExceptionTransform())
            .map(ListBenefitsNewReuseMapper2)

    fun listSign() =
        store.network.client.api
            .getSignContinuedList().compose(ExceptionTransform())
            .map(ListSignMapper2)

    /**
     * The mapper runs before ExceptionTransform here, so the transform gets mapped output rather
     * than the raw response; finishReuseBenefits uses the same order.
     */
    fun finishBenefits() =
        store.network.client.api
            .finishTask(17)
            .map(FinishBenefitsMapper2)
            .compose(ExceptionTransform())

    fun finishReuseBenefits(taskId: Int) =
        store.network.client.api.finishReusedTask(taskId)
            .map(FinishReuseBenefitsMapper2)
            .compose(ExceptionTransform())

    /**
     * The single id becomes a one-element array, e.g. id 7 sends [7]. The callback sees the raw
     * response before ExceptionTransform and the mapper run.
     */
    fun requestReuseBenefits(id: Int) =
        store.network.client.api
            .receiveReusedWelfare(WelfareReceiveModel(arrayListOf(id).toIntArray()))
            .doOnSuccess(RequestReuseBenefitsCallback2(this))
            .compose(ExceptionTransform())
            .map(RequestReuseBenefitsMapper2)

    fun requestSplashActOperation() =
        store.network.client.api
            .getAdsensePopups(17).compose(ExceptionTransform())
            .map(RequestSplashActOperationMapper2)

    /**
     * Reads through RxStore with a key per task, e.g. taskId 3 uses "act_operation:3", so two
     * different task ids never share a key.
     */
    fun requestActOperation(
        taskId: Int,
    ) =
        RxStore.refresh(
            "act_operation:$taskId",
            RequestActOperationCallback2(
                this,
                taskId
            )
        )

    /**
     * nextId is sent together with a fixed page size of 10.
     */
    fun requestActOperationAll(nextId: String) =
        store.network.client.api
            .getChargeTaskList(nextId, 10).compose(ExceptionTransform())
            .map(RequestActOperationAllMapper2)

    /**
     * BalanceRefresher is composed ahead of ExceptionTransform, so it sees the response before
     * error handling or mapping.
     */
    fun requestBenefits(id: Int) =
        store.network.client.api
            .receiveWelfareById(id)
            .compose(BalanceRefresher(store).single())
            .compose(ExceptionTransform())
            .map(RequestBenefitsMapper2)

    /**
     * Takes any number of ids, unlike requestReuseBenefits; an empty list sends an empty array.
     */
    fun receiveBenefits(ids: ArrayList<Int>) =
        store.network.client.api.receiveWelfare(WelfareReceiveModel(ids.toIntArray()))
            .doOnSuccess(RequestBenefitsCallback2(this))
            .compose(ExceptionTransform())
            .map(RequestBenefitsResultMapper2)

    fun requestBenefitsCardList(
        type: Int,
        pageNum: Int?,
        pageSize: Int?
    ) =
        store.network.client.api
            .getBenefitsCards(type, pageNum, pageSize).compose(ExceptionTransform())
            .map(BenefitsCardListMapper2)

    fun useCoupon(id: Int) =
        store.network.client.api
            .usePrize(id)
            .doOnSuccess(UseCouponCallback2(this))
            .compose(ExceptionTransform())
            .map(UseCouponMapper2)

}
