/*
 * Converts the responses for benefits, check-ins, coupons and operations into app models as RxJava
 * Function singletons. Because the mappers hold no state, one instance serves every stream. Five
 * of them copy only code and desc into a Message, and three return their input unchanged. The
 * three Consumer callbacks ignore the response and only call store.cancelBalanceRefresh.
 * RequestActOperationCallback2 fetches the popups for its task id synchronously.
 */
package com.elritix.data

import app.model.BenefitItem
import app.model.Benefits
import app.model.BenefitsCard
import app.model.BenefitsCardList
import app.model.LinkBanner
import app.model.Message
import app.model.WelfareSign
import app.model.WelfareSignList
import com.elritix.data.network.model.ActAllListModel
import com.elritix.data.network.model.ActOperationListModel
import com.elritix.data.network.model.BenefitsCardListModel
import com.elritix.data.network.model.BenefitsCardModel
import com.elritix.data.network.model.BenefitsListModel
import com.elritix.data.network.model.BenefitsModel
import com.elritix.data.network.model.CouponPopupModel
import com.elritix.data.network.model.MessageModel
import com.elritix.data.network.model.WelfareSignModel
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

/**
 * Arguments go by position in BenefitItem's constructor order, so any field added or moved there
 * needs the same change here.
 */
private fun BenefitsListModel.toItem() = BenefitItem(
    id, unit, rewardValue, statusCode, taskName, desc, icon, max, progress, progressUnit, actionName,
    action, adType, adId, url, deepLink, taskType, taskReuseNum, taskFinishNum, taskSeconds
)

/** The mission page: daily, one-off and repeatable tasks with the banner. */
object ListBenefitsNewReuseMapper2 : Function<BenefitsModel, Benefits> {
    // Each list becomes a fresh ArrayList<Any> in server order, and an empty list stays empty. A
    // missing banner gives null instead of a LinkBanner.
    override fun apply(m: BenefitsModel) = Benefits(
        ArrayList<Any>(m.welfareList.map { it.toItem() }),
        ArrayList<Any>(m.onceList.map { it.toItem() }),
        ArrayList<Any>(m.reuseList.map { it.toItem() }),
        m.banner?.let { LinkBanner(it.url, it.image) }
    )
}

/** The check-in week. */
object ListSignMapper2 : Function<WelfareSignModel, WelfareSign> {
    override fun apply(m: WelfareSignModel) = WelfareSign(
        ArrayList(m.welfareSignList.map {
            // One entry per day of welfareSignList, kept in server order.
            WelfareSignList(it.signedDay, it.premium, it.status, it.iconUrl, it.finalPremium, it.inActivity, it.date)
        }),
        m.bgCover, m.todayPremium, m.tomorrowPremium, m.todayDate
    )
}

/** The server's answer to a finished or received task. */
object FinishBenefitsMapper2 : Function<MessageModel, Message> {
    override fun apply(m: MessageModel) = Message(m.code, m.desc)
}

/**
 * Like FinishBenefitsMapper2, this and the three mappers below copy only code and desc, and every
 * other response field is dropped.
 */
object FinishReuseBenefitsMapper2 : Function<MessageModel, Message> {
    override fun apply(m: MessageModel) = Message(m.code, m.desc)
}

object RequestReuseBenefitsMapper2 : Function<MessageModel, Message> {
    override fun apply(m: MessageModel) = Message(m.code, m.desc)
}

object RequestBenefitsMapper2 : Function<MessageModel, Message> {
    override fun apply(m: MessageModel) = Message(m.code, m.desc)
}

object RequestBenefitsResultMapper2 : Function<MessageModel, Message> {
    override fun apply(m: MessageModel) = Message(m.code, m.desc)
}

/** A received reward changes the balance: the balance is refreshed. */
class RequestReuseBenefitsCallback2(private val repository: BenefitsRepository) : Consumer<MessageModel> {
    /**
     * Runs on every emitted response whatever its code, and reads nothing from it.
     */
    override fun accept(m: MessageModel) = repository.store.cancelBalanceRefresh()
}

class RequestBenefitsCallback2(private val repository: BenefitsRepository) : Consumer<MessageModel> {
    override fun accept(m: MessageModel) = repository.store.cancelBalanceRefresh()
}

/** A used coupon changes the balance: the balance is refreshed. */
class UseCouponCallback2(private val repository: BenefitsRepository) : Consumer<CouponPopupModel> {
    /**
     * Fires for every coupon response, whatever it holds, because the model is never inspected.
     */
    override fun accept(m: CouponPopupModel) = repository.store.cancelBalanceRefresh()
}

/**
 * The model passes through unchanged, so subscribers get the raw coupon popup.
 */
object UseCouponMapper2 : Function<CouponPopupModel, CouponPopupModel> {
    override fun apply(m: CouponPopupModel) = m
}

/** The splash operations as the server sends them. */
object RequestSplashActOperationMapper2 : Function<ActOperationListModel, ActOperationListModel> {
    /**
     * Identity mapping, the same as RequestActOperationAllMapper2 below.
     */
    override fun apply(m: ActOperationListModel) = m
}

object RequestActOperationAllMapper2 : Function<ActAllListModel, ActAllListModel> {
    override fun apply(m: ActAllListModel) = m
}

/**
 * Positional, in BenefitsCard's constructor order, like toItem.
 */
private fun BenefitsCardModel.toCard() = BenefitsCard(
    userId, startTime, expiryTime, status, prizeId, prizeType, prizeName, rewardValue, validDay,
    rewardTitle, prizeStatus, desc, img, url, title, shortDesc, buttonText, action, isExpire
)

/** The cards of one state (unused, used or expired) as one page. */
object BenefitsCardListMapper2 : Function<BenefitsCardListModel<BenefitsCardModel>, List<BenefitsCard>> {
    // Cards keep the order of m.data, and empty data gives an empty page.
    override fun apply(m: BenefitsCardListModel<BenefitsCardModel>) = m.data.map { it.toCard() }
}

/** The operations of one task position, fetched when the cached ones are asked for. */
class RequestActOperationCallback2(private val repository: BenefitsRepository, private val taskId: Int) :
    () -> ActOperationListModel {
    /**
     * blockingGet holds the calling thread until the request ends and rethrows its error, so
     * invoke must not run on the main thread.
     */
    override fun invoke(): ActOperationListModel =
        repository.store.network.client.api.getAdsensePopups(taskId).blockingGet()
}
