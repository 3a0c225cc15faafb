/*
 * Gives the signed-in user's account features Rx streams backed by the remote service, the Room
 * database and the cache: profile, direct messages, feedback posts, check-in, avatar and nickname,
 * push binding, balance and discounts. Most network calls pass the service's Single through
 * ExceptionTransform and then a mapper object. Some also hand the response to a saver object,
 * built with this repository, in doOnSuccess. In getUserInfo and uploadAvatar the saver sees the
 * response before ExceptionTransform; in the other saving calls it runs after it. postFeed and
 * uploadAvatar build their multipart bodies when called, not on subscription.
 */
package com.elritix.data

import app.model.CheckIn
import app.model.DiscountDetailInfo
import app.model.DiscountInfo
import app.model.DiscountReductionInfo
import app.model.Message
import app.model2.User
import com.elritix.data.database.AppDatabase
import com.elritix.data.network.model.DLBatchMessageModel
import com.elritix.data.transform.BalanceRefresher
import com.elritix.data.transform.ExceptionTransform
import com.elritix.data.transform.RxStore
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File
import java.util.ArrayList
import java.util.concurrent.TimeUnit

class UserDataRepository(val store: AppStore) {

    init {
        TimeUnit.MINUTES.toMillis(30)
        TimeUnit.SECONDS.toMillis(30)
    }

    /**
     * UserInfoSaver runs on the raw service response, before ExceptionTransform, so the save
     * happens even for a response the transform then turns into an error.
     */
    fun getUserInfo(): Single<Int> {
        return store.network.client.service
            .getUserInfo()
            .doOnSuccess(UserInfoSaver(this))
            .compose(ExceptionTransform())
            .map(UserInfoMapper)
    }

    /**
     * Page size is fixed at 15, so page 3 asks the service for the third block of 15 messages.
     */
    fun dlMessageList(userId: Int, page: Int): Single<DlMessagePage> {
        return store.network.client.service
            .dlMessageList(userId, page, 15)
            .compose(ExceptionTransform())
            .map(DlMessageListMapper)
    }

    /**
     * The ids go to the service wrapped in one DLBatchMessageModel, so a single request covers the
     * whole array.
     */
    fun batchDeleteDLMessageList(arr: IntArray): Single<Message> {
        return store.network.client.service
            .batchDeleteDLMessageList(
                DLBatchMessageModel(
                    arr
                )
            )
            .compose(ExceptionTransform())
            .map(BatchDeleteDLMessageListMapper)
    }

    fun allReadDLMessageList(userId: Int): Single<Message> {
        return store.network.client.service
            .allReadDLMessageList(
                userId
            )
            .compose(ExceptionTransform())
            .map(AllReadDLMessageListMapper)
    }

    fun batchReadDLMessageList(arr: IntArray): Single<Message> {
        return store.network.client.service
            .batchReadDLMessageList(
                DLBatchMessageModel(
                    arr
                )
            )
            .compose(ExceptionTransform())
            .map(BatchReadDLMessageListMapper)
    }

    /**
     * The database is cast to AppDatabase; if the provider holds another type, the cast throws
     * ClassCastException when this method is called.
     */
    fun listUserHistory(): Flowable<List<UserHistory>> {
        // Users ordered by their last login, most recent first
        return (store.database.provider.database as AppDatabase).userDao()
            .loadUserHistory()
            .map(ListUserHistoryMapper)
    }

    fun postFeed(
        content: String,
        gid: Int,
        parentId: Int,
        system: String,
        imgs: ArrayList<ByteArray>
    ): Single<Unit> {
        // Each image becomes one part under the shared field name "feedback_image[]"; an empty
        // imgs list sends the post with no image parts.
        val fileParts: MutableList<MultipartBody.Part> = mutableListOf()
        for (model in imgs) {
            // File names come from the clock when each part is built, so images built within the
            // same millisecond get the same name.
            val body = model.toRequestBody("multipart/form-data".toMediaTypeOrNull())
            fileParts.add(
                MultipartBody.Part.createFormData(
                    "feedback_image[]",
                    "${System.currentTimeMillis()}.png",
                    body
                )
            )
        }
        // The text content is sent as a text/plain body, while gid, parentId and system are passed
        // to the service as they are.
        return store.network.client.service
            .postFeed(
                content.toRequestBody("text/plain".toMediaTypeOrNull()),
                gid,
                parentId,
                system,
                fileParts
            )
            .map(PostFeedMapper)
            .compose(ExceptionTransform())
    }

    /**
     * The user id comes from store.cache here, while refreshUserDiscountInfo takes it from
     * store.userId().
     */
    fun welfareCheckIn2(): Single<CheckIn> {
        return store.network.client.service
            .welfareCheckIn(
                store.cache.currentUserId()
            )
            .compose(ExceptionTransform())
            .compose(BalanceRefresher(store).single())
            .doOnSuccess(WelfareCheckInSaver(this))
            .map(WelfareCheckInMapper)
    }

    /**
     * The form field is "avatar" and the part keeps the file's own name; the response is dropped
     * after the saver runs.
     */
    fun uploadAvatar(file: File): Completable {
        val body = file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
        val reqFile = MultipartBody.Part.createFormData("avatar", file.name, body)
        return store.network.client.service
            .uploadAvatar(reqFile)
            .doOnSuccess(AvatarUploadSaver(this))
            .compose(ExceptionTransform())
            .ignoreElement()
    }

    /**
     * Sends the new nickname; the response body is dropped, so callers only learn success or
     * failure.
     */
    fun updateNick(nick: String): Completable {
        // The follow-up getUserInfo is subscribed on its own and never disposed here.
        // onErrorReturnItem(0) keeps its failure from reaching the global Rx error handler and
        // from affecting this Completable.
        return store.network.client.service
            .updateNickname(nick)
            // As after a new avatar, the user is fetched again so the stored row shows the new nickname.
            .doOnSuccess { getUserInfo().onErrorReturnItem(0).subscribe() }
            .compose(ExceptionTransform())
            .ignoreElement()
    }

    /**
     * Unlike most calls here, the push bind and unbind requests skip ExceptionTransform, so
     * service errors reach the caller as emitted.
     */
    fun bindPush(pushId: String): Completable {
        return store.network.client.service.bindPush(pushId).ignoreElement()
    }

    fun unbindPush(pushId: String): Completable {
        return store.network.client.service.unbindPush(pushId).ignoreElement()
    }

    /**
     * The balance comes from store.network directly rather than the service, and UserBalanceSaver
     * only runs on results that pass ExceptionTransform.
     */
    fun updateUserBalance(): Completable {
        return store.network
            .getUserBalance()
            .compose(ExceptionTransform())
            .doOnSuccess(UserBalanceSaver(this)).ignoreElement()
    }

    fun rxUser(): Flowable<User> {
        return store.database.rxUser()
            .map(ObserveUserMapper)
    }

    /**
     * BindAccountSaver runs before BindAccountErrorMapper, so the save happens on the unmapped
     * response.
     */
    fun bindAccount(): Single<BindAccount> {
        return store.network.client.service
            .bindAccount()
            .compose(ExceptionTransform())
            .doOnSuccess(BindAccountSaver(this))
            .map(BindAccountErrorMapper)
    }

    /**
     * Sends the current user id together with the fixed channel string "googleplay".
     */
    fun getUserDiscountDetailInfo(): Single<DiscountDetailInfo> {
        return store.network.client.service
            .getUserDiscountDetailInfo(
                store.cache.currentUserId(),
                "googleplay"
            )
            .map(UserDiscountDetailInfoMapper)
            .compose(ExceptionTransform())
    }

    /**
     * The mapper runs before ExceptionTransform here, so errors thrown while mapping also pass
     * through the transform.
     */
    fun getUserFeedList(page: Int): Single<UserFeedPage> {
        return store.network.client.service
            .getUserFeedList(page, 15)
            .map(UserFeedListMapper)
            .compose(ExceptionTransform())
    }

    fun getFeedDetailList(id: Int): Single<FeedDetailPage> {
        return store.network.client.service
            .getFeedDetailList(id)
            .map(FeedDetailListMapper)
            .compose(ExceptionTransform())
    }

    /**
     * No ExceptionTransform is applied, so service and mapping errors are passed to the caller
     * unchanged.
     */
    fun getUserDiscountReduction(): Single<DiscountReductionInfo> {
        return store.network.client.service
            .getUserDiscountReduction()
            .map(UserDiscountReductionMapper)
    }

    /**
     * "user_discount_info" is the key RxStore gets; the values come from UserDiscountInfoProvider
     * built with this repository.
     */
    fun getUserDiscountInfo(): Flowable<DiscountInfo> {
        return RxStore.createFlowable(
            "user_discount_info",
            UserDiscountInfoProvider(this)
        )
    }

    fun refreshUserDiscountInfo(): Single<Int> {
        // For user 42 the key is "discount_info:user:42", which RefreshUserDiscountSaver receives
        // together with the response.
        val apiKey = "discount_info:user:${store.userId()}"
        return store.network.client.service
            .getUserDiscountInfo()
            .compose(ExceptionTransform())
            .doOnSuccess(RefreshUserDiscountSaver(this, apiKey))
            .map(RefreshUserDiscountMapper)
    }

    fun getUserBadgeV3(): Single<UserBadge> {
        return store.network.client.service
            .getUserBadgeV3()
            .map(UserBadgeV3Mapper)
    }
}
