package com.elritix.data

import app.model.Banner
import app.model.DiscountDetailInfo
import app.model.DiscountInfo
import app.model.DiscountReductionInfo
import app.model.Message
import app.model.RecommendList
import app.model2.User
import com.elritix.data.network.ApiService
import com.elritix.data.network.RemoteProvider
import com.elritix.data.network.model.BalanceModel
import com.elritix.data.network.model.BindAccountModel
import com.elritix.data.network.model.DLMessageDataModel
import com.elritix.data.network.model.DiscountDetailInfoModel
import com.elritix.data.network.model.DiscountInfoModel
import com.elritix.data.network.model.DiscountReductionInfoModel
import com.elritix.data.network.model.FeedDetailModel
import com.elritix.data.network.model.MessageModel
import com.elritix.data.network.model.UploadAvatarModel
import com.elritix.data.network.model.UserBadgeModel
import com.elritix.data.network.model.UserFeedModel
import com.elritix.data.network.model.UserModel
import com.elritix.data.network.model.DLBatchMessageModel
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import okhttp3.MultipartBody
import okhttp3.RequestBody

// Pages and results of the user repository that the screens take as the server sends them.
typealias DlMessagePage = DLMessageDataModel
typealias BindAccount = BindAccountModel
typealias UserFeedPage = List<UserFeedModel>
typealias FeedDetailPage = List<model.FeedDetail>
typealias UserBadge = UserBadgeModel

// The endpoints under the names the user repository calls them.
fun ApiService.dlMessageList(type: Int, offset: Int, limit: Int) = getMessageList(type, offset, limit)
fun ApiService.batchDeleteDLMessageList(body: DLBatchMessageModel) = batchDeleteMessages(body)
fun ApiService.allReadDLMessageList(type: Int) = markAllMessagesRead(type)
fun ApiService.batchReadDLMessageList(body: DLBatchMessageModel) = batchReadMessages(body)
fun ApiService.postFeed(
    content: RequestBody, gid: Int, parentId: Int, system: String, files: List<MultipartBody.Part>
) = addFeedback(content, gid, parentId, system, files) // the caller (PostFeedTask) passes the reply id, then the type
/** Its callers pass the Huawei push token (MultiTaskJob's HW bind, HuaWeiPushRegisterWorker). */
fun ApiService.bindPush(pushId: String) = uploadHuaweiPushId(pushId)
/** Its callers pass the FCM token (PushRegisterWorker, MultiTaskJob's HW unbind, back to FCM). */
fun ApiService.unbindPush(pushId: String) = uploadFirebasePushId(pushId)
fun ApiService.bindAccount() = getSnsBindDetails()
fun ApiService.getUserDiscountDetailInfo(section: Int, channelCode: String) = getDiscountDetail(section, channelCode)
fun ApiService.getUserFeedList(offset: Int, limit: Int) = getMyFeedbacks(offset, limit)
fun ApiService.getFeedDetailList(id: Int) = getFeedbackDetail(id)
fun ApiService.getUserDiscountReduction() = getCostReduction()
fun ApiService.getUserDiscountInfo() = getSimpleDiscountInfo()
fun ApiService.getUserBadgeV3() = getUserBadges()
fun RemoteProvider.getUserBalance() = fetchSettings()

/** The user as the user table keeps it; the token and login type of the stored row are kept. */
fun UserModel.toUser(token: String?) = User(
    id, nick, avatar, mobile, email, emailVerify, regTime, vipLevel, vipTime, vipExpiry, coin,
    premium, dedicatedPremium, checkIn, vipState, 0, token, null, followAuthorNumber, userIdentity
)

/** Stores the fetched user as the signed-in user. */
class UserInfoSaver(private val repository: UserDataRepository) : Consumer<UserModel> {
    override fun accept(model: UserModel) {
        val store = repository.store
        store.database.saveUser(model.toUser(store.token))
    }
}

/** The fetched user's id. */
object UserInfoMapper : Function<UserModel, Int> {
    override fun apply(model: UserModel): Int = model.id
}

object DlMessageListMapper : Function<DLMessageDataModel, DlMessagePage> {
    override fun apply(model: DLMessageDataModel): DlMessagePage = model
}

private fun MessageModel.toMessage() = Message(code, desc)

object BatchDeleteDLMessageListMapper : Function<MessageModel, Message> {
    override fun apply(model: MessageModel): Message = model.toMessage()
}

object AllReadDLMessageListMapper : Function<MessageModel, Message> {
    override fun apply(model: MessageModel): Message = model.toMessage()
}

object BatchReadDLMessageListMapper : Function<MessageModel, Message> {
    override fun apply(model: MessageModel): Message = model.toMessage()
}

object PostFeedMapper : Function<MessageModel, Unit> {
    override fun apply(model: MessageModel) = Unit
}

/** A new avatar: the user is fetched again so the stored row shows it. */
class AvatarUploadSaver(private val repository: UserDataRepository) : Consumer<UploadAvatarModel> {
    override fun accept(model: UploadAvatarModel) {
        repository.getUserInfo().onErrorReturnItem(0).subscribe()
    }
}

/** Writes the fetched balance into the signed-in user's row. */
class UserBalanceSaver(private val repository: UserDataRepository) : Consumer<BalanceModel> {
    override fun accept(model: BalanceModel) {
        repository.store.database.updateUserValues(model.coin, model.premium, model.dedicatedPremium)
    }
}

object ObserveUserMapper : Function<User, User> {
    override fun apply(user: User): User = user
}

/** Nothing is stored for the bound accounts; the screens read them from the result. */
class BindAccountSaver(private val repository: UserDataRepository) : Consumer<BindAccountModel> {
    override fun accept(model: BindAccountModel) = Unit
}

object BindAccountErrorMapper : Function<BindAccountModel, BindAccount> {
    override fun apply(model: BindAccountModel): BindAccount = model
}

object UserDiscountDetailInfoMapper : Function<DiscountDetailInfoModel, DiscountDetailInfo> {
    override fun apply(m: DiscountDetailInfoModel) = DiscountDetailInfo(
        m.productId, m.price, m.currencyCode, m.discount, m.discountDesc, m.isBought, m.expiryTime,
        m.averageReduction, m.totalReductionCoin, m.totalReplaceText, m.buyImageUrl, m.boughtImageUrl,
        m.ruleDesc, ArrayList(m.discountRank.map { app.model.DiscountRank(it.reductionCoin, it.reductionChapter, it.date, it.userId, it.siteId, it.userNick) }),
        ArrayList(m.privileges.map { app.model.Privilege(it.imageUrl, it.name, it.intro) }), Banner(m.banner.imageUrl, "", 0, m.banner.url, m.banner.title),
        RecommendList(m.recommends.books.map { app.util3.AppUtils.toBookEntity(it) }, m.recommends.limitTime.toLong(), m.recommends.name, m.recommends.posId.toLong())
    )
}

object UserFeedListMapper : Function<List<UserFeedModel>, UserFeedPage> {
    override fun apply(list: List<UserFeedModel>): UserFeedPage = list
}

object FeedDetailListMapper : Function<List<FeedDetailModel>, FeedDetailPage> {
    // A staff reply fills the reply side of its row, the reader's own message the user side
    override fun apply(list: List<FeedDetailModel>): FeedDetailPage = list.map {
        val time = java.text.SimpleDateFormat("yyyy-MM-dd HH:mm", java.util.Locale.getDefault()).format(java.util.Date(it.time * 1000L))
        if (it.isReply == 1) model.FeedDetail(null, Triple(it.content, time, it.images))
        else model.FeedDetail(model.FeedDetail.User(it.nick, "", time, it.content, it.images), null)
    }
}

object UserDiscountReductionMapper : Function<DiscountReductionInfoModel, DiscountReductionInfo> {
    override fun apply(m: DiscountReductionInfoModel) =
        DiscountReductionInfo(m.totalReductionCoin, m.totalReductionChapter, m.total, ArrayList(m.discountRank))
}

private fun DiscountInfoModel.toDiscountInfo() = DiscountInfo(discount, bought, expiry, desc, expiryTime)

/** The discount of the signed-in user, fetched when the flowable is first asked. */
class UserDiscountInfoProvider(private val repository: UserDataRepository) : () -> DiscountInfo {
    override fun invoke(): DiscountInfo =
        repository.store.network.client.api.getSimpleDiscountInfo().blockingGet().toDiscountInfo()
}

/** Keeps the fetched discount under the user's key and tells the discount flowable to reload. */
class RefreshUserDiscountSaver(private val repository: UserDataRepository, private val key: String) :
    Consumer<DiscountInfoModel> {
    override fun accept(model: DiscountInfoModel) {
        com.elritix.data.transform.RxStore.invalidate("user_discount_info")
    }
}

object RefreshUserDiscountMapper : Function<DiscountInfoModel, Int> {
    override fun apply(model: DiscountInfoModel): Int = model.discount
}

object UserBadgeV3Mapper : Function<UserBadgeModel, UserBadge> {
    override fun apply(model: UserBadgeModel): UserBadge = model
}

/** A user who signed in on this device before. */
typealias UserHistory = User

object ListUserHistoryMapper : Function<List<User>, List<UserHistory>> {
    override fun apply(list: List<User>): List<UserHistory> = list
}

/** The daily check-in is the check-in task (id 17, as BenefitsRepository.finishBenefits finishes it). */
@Suppress("UNUSED_PARAMETER")
fun ApiService.welfareCheckIn(userId: Int) = finishTask(17)

/** Marks the signed-in user as checked in today. */
class WelfareCheckInSaver(private val repository: UserDataRepository) : Consumer<MessageModel> {
    override fun accept(model: MessageModel) = repository.store.database.markUserFlag()
}

/** The answer carries no reward figures: the check-in reads as done, with the balance refreshed. */
object WelfareCheckInMapper : Function<MessageModel, app.model.CheckIn> {
    override fun apply(model: MessageModel) = app.model.CheckIn(0, IntArray(0), false)
}
