/*
 * Declares the app's backend HTTP API as a Retrofit interface, with one relative endpoint per
 * method. Retrofit builds each request from the annotations: @Query values go into the URL, @Field
 * values into a form body, @Part values into multipart sections, and @Body objects through the
 * registered converter. Every method returns an RxJava Single, or a Completable where only success
 * or failure matters, so nothing is sent until the caller subscribes, and each new subscription
 * sends the request again. Several paths are declared twice with different parameters, encodings
 * or return types, and the caller picks the variant it needs. The base URL and any shared headers
 * come from the Retrofit instance that creates the implementation.
 */
package com.elritix.data.network

import com.elritix.data.network.model.ActAllListModel
import com.elritix.data.network.model.ActOperationListModel
import com.elritix.data.network.model.AdRewardModel
import com.elritix.data.network.model.AdsConfigModel
import com.elritix.data.network.model.AdsConfigsModel
import com.elritix.data.network.model.AppVersionModel
import com.elritix.data.network.model.AppVersionNewModel
import com.elritix.data.network.model.AuthEmailModel
import com.elritix.data.network.model.AuthModel
import com.elritix.data.network.model.BalanceModel
import com.elritix.data.network.model.BannerModel
import com.elritix.data.network.model.BatchSubscribeCountModel
import com.elritix.data.network.model.BatchSubscribeDetailModel
import com.elritix.data.network.model.BatchSubscribeInfoModel
import com.elritix.data.network.model.BenefitsCardListModel
import com.elritix.data.network.model.BenefitsCardModel
import com.elritix.data.network.model.BenefitsModel
import com.elritix.data.network.model.BindAccountModel
import com.elritix.data.network.model.BookFreeInfoModel
import com.elritix.data.network.model.BookModel
import com.elritix.data.network.model.BookSubscriptionModel
import com.elritix.data.network.model.BookTopicListModel
import com.elritix.data.network.model.BookTopicModel
import com.elritix.data.network.model.ChapterDetailNewModel
import com.elritix.data.network.model.ChapterSubscribeInfoModel
import com.elritix.data.network.model.CloudShelfModel
import com.elritix.data.network.model.CommentModel
import com.elritix.data.network.model.ComplaintChapterModel
import com.elritix.data.network.model.CostBookModel
import com.elritix.data.network.model.CostDetailModel
import com.elritix.data.network.model.CouponPopupModel
import com.elritix.data.network.model.DLBatchMessageModel
import com.elritix.data.network.model.DLMessageDataModel
import com.elritix.data.network.model.DialogRecommendModel
import com.elritix.data.network.model.DiscountDetailInfoModel
import com.elritix.data.network.model.DiscountInfoModel
import com.elritix.data.network.model.DiscountProductModel
import com.elritix.data.network.model.DiscountReductionInfoModel
import com.elritix.data.network.model.DiscoverChannelListModel
import com.elritix.data.network.model.EmailCheckModel
import com.elritix.data.network.model.EmailPasswordModel
import com.elritix.data.network.model.EndPageBookModel
import com.elritix.data.network.model.FeedDetailModel
import com.elritix.data.network.model.H5ConfigsModel
import com.elritix.data.network.model.HotBookSearchModel
import com.elritix.data.network.model.HotSearchWordsModel
import com.elritix.data.network.model.MessageModel
import com.elritix.data.network.model.MotionMenuModel
import com.elritix.data.network.model.NewGenreListModel
import com.elritix.data.network.model.PaginationModel
import com.elritix.data.network.model.PaymentChannelsModel
import com.elritix.data.network.model.PaymentChannelsPayListModel
import com.elritix.data.network.model.PaymentOrderModel
import com.elritix.data.network.model.PopupActListModel
import com.elritix.data.network.model.PremiumModel
import com.elritix.data.network.model.PurchaseDetailModel
import com.elritix.data.network.model.PurchaseProductModel
import com.elritix.data.network.model.PurchaseWithBannerModel
import com.elritix.data.network.model.RankingBookListModel
import com.elritix.data.network.model.RankingTabListModel
import com.elritix.data.network.model.ReadLogItemModel
import com.elritix.data.network.model.ReadLogModel
import com.elritix.data.network.model.ReadingReportModel
import com.elritix.data.network.model.RechargeSuccessModel
import com.elritix.data.network.model.RecommendModel
import com.elritix.data.network.model.RewardDetailModel
import com.elritix.data.network.model.SearchBookModel
import com.elritix.data.network.model.SearchByBookNameModel
import com.elritix.data.network.model.SearchFilterModel
import com.elritix.data.network.model.ShelfGradeBookModel
import com.elritix.data.network.model.SimpleBookCatalogModel
import com.elritix.data.network.model.SnsModel
import com.elritix.data.network.model.SplashModel
import com.elritix.data.network.model.StoreNavigationModel
import com.elritix.data.network.model.StoreRecommendModel
import com.elritix.data.network.model.SubRecommendModel
import com.elritix.data.network.model.UpdateBookListModel
import com.elritix.data.network.model.UploadAvatarModel
import com.elritix.data.network.model.UserActionDialogDataModel
import com.elritix.data.network.model.UserActionPopActionDetailModel
import com.elritix.data.network.model.UserBadgeModel
import com.elritix.data.network.model.UserFeedModel
import com.elritix.data.network.model.UserModel
import com.elritix.data.network.model.WelfareSignModel
import com.elritix.data.network.model.YlTopic1Model
import com.elritix.data.network.model.YlTopicDataModel
import com.elritix.data.network.request.BookBatchModel
import com.elritix.data.network.request.ChapterBatchModel
import com.elritix.data.network.request.CommentPostModel
import com.elritix.data.network.request.HistoryCloudDelete
import com.elritix.data.network.request.HistoryCloudSave
import com.elritix.data.network.request.SearchModel
import com.elritix.data.network.request.ShelfSyncModel
import com.elritix.data.network.request.WelfareReceiveModel
import io.reactivex.Completable
import io.reactivex.Single
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface ApiService {

    // splash
    @GET("v1/recommend.splash")
    fun getSplash(@Query("section") section: Int): Single<SplashModel>


    // common interface
    @Multipart
    @POST("v1/report.error_submit")
    fun submitErrorReport(
        @Part("content") content: RequestBody,
        @Part("page_url") pageUrl: String?,
        @Part file: MultipartBody.Part?
    ): Single<MessageModel>

    /**
     * All four parameters are non-null, so every key always appears in the query string. Retrofit
     * URL-encodes each value, so an id containing reserved characters is still sent intact.
     */
    @GET("v1/report.app_id")
    fun reportAppIds(
        @Query("gaid") gaid: String,
        @Query("oaid") oaid: String,
        @Query("distinct_id") distinctId: String,
        @Query("from_channel") fromChannel: String
    ): Single<MessageModel>

    /**
     * The token is sent under the push_id key, the same key uploadHuaweiPushId uses; only the path
     * differs. The reply is parsed into an untyped Any, so callers can only check for success or
     * failure.
     */
    @GET("v1/firebase.upload_id")
    fun uploadFirebasePushId(@Query("push_id") fcmRegisterId: String): Single<Any>

    /**
     * Same key and same Any reply as uploadFirebasePushId, but a different path. The two must not
     * be swapped, because the path alone tells the server which push service the id belongs to.
     */
    @GET("v1/huawei.upload_id")
    fun uploadHuaweiPushId(@Query("push_id") fcmRegisterId: String): Single<Any>

    @FormUrlEncoded
    @POST("v1/report.installReferrer")
    fun reportInstallReferrer(
        @Field("referrer") referrer: String,
        @Field("type") type: String
    ): Single<MessageModel>

    /**
     * Has no parameters, and the reply is parsed into Any rather than a model class. Subscribing
     * twice reports twice.
     */
    @GET("v1/report.install")
    fun reportInstall(): Single<Any>

    /**
     * As a Completable, the response body is discarded. It completes on a 2xx status and signals
     * an error, such as an HttpException, on any other status or a network failure.
     */
    @GET("v1/report.active")
    fun reportActive(): Completable

    /**
     * Like reportActive, only success or failure reaches the caller. Whatever the server syncs is
     * not exposed through this return type.
     */
    @GET("v1/report.sync")
    fun sync(): Completable

    /**
     * The Int is written into the form body as its decimal text, e.g. 90 becomes during=90. The
     * reply is parsed as ReadingReportModel.
     */
    @FormUrlEncoded
    @POST("v1/report.reading")
    fun reportReadingDuration(@Field("during") during: Int): Single<ReadingReportModel>

    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path
     * segment in the base URL; the relative paths in this interface keep that segment. The map is
     * serialized whole by the registered converter as the request body.
     */
    @POST("/v1/report.ad_convert")
    fun reportAdConvert(
        @Body body: Map<String, String>
    ): Completable

    /**
     * Takes no parameters. Compare getAppUpdateTips, which reads a different path into a different
     * model.
     */
    @GET("v1/version.tips")
    fun getAppVersion(
    ): Single<AppVersionModel>

    /**
     * Reads the update prompt into AppVersionNewModel; getAppVersion returns the older
     * AppVersionModel from a separate path.
     */
    @GET("v1/version.update_tips")
    fun getAppUpdateTips(): Single<AppVersionNewModel>

    /**
     * getUnloginAdsConfigs reads a separate path into the same AdsConfigsModel type, so callers
     * can store either result in one place.
     */
    @GET("v1/ads.list_new")
    fun getAdsConfigs(): Single<AdsConfigsModel>

    /**
     * Same return type as getAdsConfigs. Only the path differs, and the caller chooses which one
     * to request.
     */
    @GET("v1/ads.unlogin_list_new")
    fun getUnloginAdsConfigs(): Single<AdsConfigsModel>

    /**
     * The Kotlin parameter billNo is sent under the key id, next to version_id. Both are non-null,
     * so both always appear in the query.
     */
    @GET("v1/ads.finish_new")
    fun finishAdReward(
        @Query("id") billNo: Int,
        @Query("version_id") versionId: Int
    ): Single<AdRewardModel>

    /**
     * Returns a single AdsConfigModel, unlike the list endpoints above, which return
     * AdsConfigsModel.
     */
    @GET("v1/ads.config")
    fun getAdsConfig(): Single<AdsConfigModel>


    /**
     * Takes no parameters and parses the reply into H5ConfigsModel.
     */
    @GET("v1/mn/getInfo")
    fun getH5Configs(): Single<H5ConfigsModel>

    /**
     * Uses the same email and send_type field names as verifyEmailCode and setEmailPassword. The
     * send_type value is passed through unchanged, so its accepted values are set by the server.
     */
    @FormUrlEncoded
    @POST("v1/user.send_email")
    fun sendEmailCode(
        @Field("email") email: String,
        @Field("send_type") sendType: String
    ): Single<MessageModel>


    /**
     * The form key email_code matches the Kotlin parameter name. The reply is a plain
     * MessageModel, so a successful check returns no credentials.
     */
    @FormUrlEncoded
    @POST("v1/user.check_emailcode")
    fun verifyEmailCode(
        @Field("email") email: String,
        @Field("send_type") sendType: String,
        @Field("email_code") email_code: String
    ): Single<MessageModel>

    /**
     * Unlike setSmsPassword, this returns an AuthModel, so a successful reset also yields login
     * data. The code is sent as email_code together with the same send_type used when it was
     * requested.
     */
    @FormUrlEncoded
    @POST("v1/user.email_set_pass")
    fun setEmailPassword(
        @Field("email") email: String,
        @Field("password") password: String,
        @Field("email_code") emailCode: String,
        @Field("send_type") sendType: String
    ): Single<AuthModel>

    /** Sends a verification code by SMS to the account's phone (phone password reset). */
    @FormUrlEncoded
    @POST("v1/user.send_sms")
    fun sendSms(
        @Field("phone") phone: String
    ): Single<MessageModel>

    /** Sets a new password for the account of the phone, checked by the SMS code. */
    @FormUrlEncoded
    @POST("v1/user.sms_set_pass")
    fun setSmsPassword(
        @Field("phone") phone: String,
        @Field("password") password: String,
        @Field("sms_code") smsCode: String
    ): Single<MessageModel>

    /**
     * Sends only the email as a form field and returns an EmailCheckModel, whose fields hold the
     * server's answer about that address.
     */
    @FormUrlEncoded
    @POST("v1/user.check_email")
    fun checkEmail(
        @Field("email") email: String
    ): Single<EmailCheckModel>

    /**
     * The password is sent in the form body, not the URL, so it does not appear in the request
     * line.
     */
    @FormUrlEncoded
    @POST("v1/user.password_check")
    fun checkPassword(
        @Field("password") password: String
    ): Single<MessageModel>

    /**
     * The model is serialized by the registered converter as the JSON or other body; the field
     * names come from the AuthEmailModel declaration.
     */
    @POST("v1/user.email_login")
    fun loginWithEmail(@Body model: AuthEmailModel): Single<AuthModel>

    /**
     * Returns an AuthModel like loginWithEmail, so registration and login can share one result
     * handler.
     */
    @POST("v1/user.email_register")
    fun registerWithEmail(@Body model: EmailPasswordModel): Single<AuthModel>

    /**
     * Takes no parameters, so the server picks the user from the request's context, not from any
     * argument here.
     */
    @GET("v1/user.info")
    fun getUserInfo(): Single<UserModel>

    /**
     * The path shelf.sync is different from bookshelf.sync used by pushBookshelf and
     * syncBookshelf. The reply is parsed into a list of CloudShelfModel.
     */
    @POST("v1/shelf.sync")
    fun syncShelf(@Body shelfModel: ShelfSyncModel): Single<List<CloudShelfModel>>


    /**
     * Paged with offset and limit. For example, offset=20 with limit=10 requests the third page of
     * ten items. channel_id is a non-null String and is always sent.
     */
    @GET("v1/index.updateBookList")
    fun getUpdateBookList(
        @Query("section") sectionId: Int,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("channel_id") channelId: String
    ): Single<UpdateBookListModel>

    /**
     * When spreadShield is null, Retrofit leaves the spread_shield key out entirely. Otherwise the
     * key carries true or false as text.
     */
    @GET("v1/book.show")
    fun getBookDetail(
        @Query("book_id") bookId: Int,
        @Query("spread_shield") spreadShield: Boolean?
    ): Single<BookModel>

    /**
     * The whole BookBatchModel goes out as the request body, and the reply is parsed as a list of
     * BookModel.
     */
    @POST("v1/book.batch")
    fun getBooksBatch(@Body body: BookBatchModel): Single<List<BookModel>>

    /**
     * Takes one book id and returns BookFreeInfoModel.
     */
    @GET("v1/book.free_info")
    fun getBookFreeInfo(@Query("book_id") bookId: Int): Single<BookFreeInfoModel>

    /**
     * Uses the same path as getRecommendations but never sends num, so the number of results is
     * left to the server.
     */
    @GET("v1/recommend.get")
    fun getRecommendationsBySection(
        @Query("app_page") app_page: String,
        @Query("section") section: Int,
    ): Single<RecommendModel>

    /**
     * Always sends num, alongside the same app_page and section keys as
     * getRecommendationsBySection.
     */
    @GET("v1/recommend.get")
    fun getRecommendations(
        @Query("app_page") app_page: String,
        @Query("section") section: Int,
        @Query("num") num: Int
    ): Single<RecommendModel>

    /**
     * Pages with offset from a given book; the reply is EndPageBookModel, not RecommendModel.
     */
    @GET("v1/recommend.get_with_content")
    fun getEndPageBooks(
        @Query("app_page") app_page: String,
        @Query("book_id") bookId: Int,
        @Query("offset") offset: Int
    ): Single<EndPageBookModel>

    /**
     * Sends the Kotlin sectionId under the key section.
     */
    @GET("v1/banner.indexV2")
    fun getBanners(@Query("section") sectionId: Int): Single<List<BannerModel>>

    // search
    @GET("v1/book.list")
    fun getBookList(
        @Query("class_type") classType: String,
        @Query("target_class_id") targetClassId: String,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("section") sectionId: Int,
        @Query("status") status: Int?,
        @Query("order") order: Int?
    ): Single<PaginationModel<SearchBookModel>>

    /**
     * When limit is null, the key is dropped and the server's own default applies.
     */
    @GET("v1/hotsearch.book")
    fun getHotBookSearch(
        @Query("section") sectionId: Int,
        @Query("limit") limit: Int?
    ): Single<HotBookSearchModel>

    /**
     * The reply is parsed straight into an Array of String, with no wrapper model.
     */
    @GET("v1/search.hot_keyword")
    fun getHotKeywords(@Query("section") sectionId: Int): Single<Array<String>>

    /**
     * Sent as a POST body, unlike the query-based listing endpoints. It returns the same
     * PaginationModel of SearchBookModel that searchMulti returns.
     */
    @POST("v1/search.book_name")
    fun searchBookByName(
        @Body searchByBookNameModel: SearchByBookNameModel
    ): Single<PaginationModel<SearchBookModel>>

    /**
     * SearchModel is also the body of getSearchFilters, so one filled model can be used for both
     * the filter options and the results.
     */
    @POST("v1/search.multi")
    fun searchMulti(@Body searchModel: SearchModel): Single<PaginationModel<SearchBookModel>>

    // ranking list
    @GET("v1/bookRank.book_list")
    fun getRankingBookList(
        @Query("rank_type_id") rankTypeId: Int?,
        @Query("rank_id") rankId: String,
        @Query("section") sectionId: Int,
        @Query("limit") limit: Int,
        @Query("page") page: Int
    ): Single<RankingBookListModel>

    /**
     * Returns the rank tabs for one section; each tab's ids can then be used to page through
     * getRankingBookList.
     */
    @GET("v1/bookRank.list")
    fun getRankingTabs(@Query("section") sectionId: Int): Single<RankingTabListModel>

    /**
     * Pages by offset only; there is no limit parameter.
     */
    @GET("v1/topic.list")
    fun getTopicList(@Query("offset") offset: Int, @Query("section") section: Int): Single<List<YlTopic1Model>>

    /**
     * The Kotlin parameter bookId is sent under the key id, next to section.
     */
    @GET("v1/topic.book")
    fun getTopicData(@Query("section") sectionId: Int, @Query("id") bookId: Int): Single<YlTopicDataModel>

    /**
     * The topic id is sent under the key id.
     */
    @GET("v1/topic.get_book_list")
    fun getTopicBookDetails(@Query("id") topicId: Int): Single<BookTopicListModel>

    /**
     * A null sectionId omits the section key, while offset and limit are always sent.
     */
    @GET("v1/topic.topic_book_list")
    fun getTopicBookList(
        @Query("topic_type") topicType: Int,
        @Query("section") sectionId: Int?,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): Single<List<BookTopicModel>>

    /**
     * Both keys are non-null, so every request names a section and a book.
     */
    @GET("v1/topic.relevant_list")
    fun getRelevantTopics(@Query("section") sectionId: Int, @Query("book_id") bookId: Int): Single<List<BookTopicModel>>

    // bookshelf
    @GET("v1/bookshelf.pull")
    fun pullBookshelf(@Query("mode") mode: Int): Single<ResponseBody>

    /**
     * A GET that changes state: all six values travel in the query string. Floats are written by
     * toString, so order=2.5f becomes order=2.5, and parent_tid is always sent as text.
     */
    @GET("v1/bookshelf.save")
    fun saveBookshelfItem(
        @Query("tid") tid: Int,
        @Query("status") status: Int,
        @Query("top") top: Int,
        @Query("order") order: Float,
        @Query("order_file") order_file: Float,
        @Query("parent_tid") parentTid: String
    ): Single<MessageModel>

    /**
     * Shares its path with syncBookshelf. It returns the raw ResponseBody without parsing it, so
     * the caller must read or close it to release the connection.
     */
    @POST("v1/bookshelf.sync")
    fun pushBookshelf(@Body body: RequestBody): Single<ResponseBody>

    /**
     * Same path and body as pushBookshelf, but the reply goes through the converter into Any. The
     * RequestBody is built by the caller, which also sets its content type.
     */
    @POST("v1/bookshelf.sync")
    fun syncBookshelf(@Body body: RequestBody): Single<Any>

    /**
     * Form-encoded, with both book_id and section always present.
     */
    @FormUrlEncoded
    @POST("v1/bookshelf.gradeDislike")
    fun dislikeShelfGradeBook(@Field("book_id") bookId: Int, @Field("section") section: Int): Single<MessageModel>


    /**
     * The cursor comes from the previous page. Passing null on the first request drops next_id, so
     * the listing starts from the beginning.
     */
    @GET("v1/readlog.pull")
    fun pullReadLogs(
        @Query("next_id") nextId: String?,
        @Query("limit") limit: Int
    ): Single<PaginationModel<ReadLogItemModel>>

    /**
     * HistoryCloudSave is serialized as the body, and the reply is a MessageModel.
     */
    @POST("v1/readlog.batchsave")
    fun saveReadLogs(@Body body: HistoryCloudSave): Single<MessageModel>

    /**
     * The deletion request is sent as a body rather than form fields. It is not a DELETE method.
     */
    @POST("v1/readlog.delete")
    fun deleteReadLogs(@Body body: HistoryCloudDelete): Single<MessageModel>

    /**
     * The reply is a map from string keys to lists of ShelfGradeBookModel; the meaning of the keys
     * is set by the server.
     */
    @GET("v1/bookshelf.gradeBook")
    fun getShelfGradeBooks(@Query("section") section: Int): Single<Map<String, List<ShelfGradeBookModel>>>

    /**
     * Returns one ReadLogModel for the given book.
     */
    @GET("v1/readlog.get")
    fun getReadLog(@Query("book_id") bookId: Int): Single<ReadLogModel>

    /**
     * Takes no parameters and returns BalanceModel.
     */
    @GET("v1/user.surplus")
    fun getBalance(): Single<BalanceModel>

    /**
     * Unlike pullReadLogs, next_id is non-null here, so it is always sent, even on the first page.
     */
    @GET("v1/charge.task_list")
    fun getChargeTaskList(
        @Query("next_id") nextId: String,
        @Query("limit") limit: Int
    ): Single<ActAllListModel>

    /**
     * This endpoint uses the key section_id, while most others here use section.
     */
    @GET("v1/index.navigation")
    fun getStoreNavigation(@Query("section_id") sectionId: Int): Single<List<StoreNavigationModel>>


    /**
     * Uses the same path as getNewUserStoreRecommendations but never sends new_user.
     */
    @GET("v1/recommend.index2")
    fun getStoreRecommendations(@Query("section") section: Int): Single<List<StoreRecommendModel>>

    /**
     * The flag travels as an Int, e.g. new_user=1. Apart from that key, the request matches
     * getStoreRecommendations.
     */
    @GET("v1/recommend.index2")
    fun getNewUserStoreRecommendations(
        @Query("section") sectionId: Int,
        @Query("new_user") showNewUser: Int
    ): Single<List<StoreRecommendModel>>

    /**
     * Returns a single StoreRecommendModel for one tj_id, not a list.
     */
    @GET("v1/recommend.get_more")
    fun getMoreRecommendations(@Query("tj_id") tjId: String, @Query("section") section: Int): Single<StoreRecommendModel>

    // chapter
    @GET("v1/chapter2/{book_id}/{chapter_id}")
    fun getChapterDetail(
        @Path("book_id") bookId: Int,
        @Path("chapter_id") chapterId: Int,
        @Query("auto_subscribe") autoSubscribe: Int
    ): Single<ChapterDetailNewModel>

    /**
     * A null spreadShield omits the key, as in getBookDetail.
     */
    @GET("v1/chapter.ordered")
    fun getChapterSubscription(
        @Query("book_id") bookId: Int,
        @Query("spread_shield") spreadShield: Boolean?
    ): Single<BookSubscriptionModel>

    /**
     * Needs both a book and a chapter id; a null spreadShield drops that key.
     */
    @GET("v1/chapter.subscribe_tips")
    fun getChapterSubscribeTips(
        @Query("book_id") bookId: Int,
        @Query("chapter_id") chapterId: Int,
        @Query("spread_shield") spreadShield: Boolean?
    ): Single<ChapterSubscribeInfoModel>

    // directory
    @GET("v1/book/{book_id}/simple_chapters")
    fun getSimpleChapters(
        @Path("book_id") bookId: Int,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
        @Query("sort") sort: Int,
        @Query("spread_shield") spreadShield: Boolean?,
        @Query("timestamp") timestamp: Long?
    ): Single<SimpleBookCatalogModel>

    // comments
    @GET("v1/comment.list")
    fun getCommentList(
        @Query("comment_target") commentTarget: Int,
        @Query("list_type") listType: Int,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("order") order: Int?
    ): Single<List<CommentModel>>

    /**
     * Form-encoded, with only the comment id.
     */
    @FormUrlEncoded
    @POST("v1/comment.vote")
    fun voteComment(@Field("comment_id") commentId: Int): Single<MessageModel>

    /**
     * complaint_type is passed through as an Int; its accepted codes come from the server.
     */
    @FormUrlEncoded
    @POST("v1/comment.complaint_save")
    fun submitCommentComplaint(
        @Field("comment_id") commentId: Int,
        @Field("complaint_type") complaintType: Int
    ): Single<ComplaintChapterModel>

    /**
     * CommentPostModel is serialized as the body.
     */
    @POST("v1/comment.post")
    fun postComment(@Body requestBody: CommentPostModel): Single<MessageModel>

    /**
     * Removes one comment by id through a form-encoded POST.
     */
    @FormUrlEncoded
    @POST("v1/comment.del")
    fun deleteComment(@Field("comment_id") commentId: Int): Single<MessageModel>


    // payment
    @GET("v1/charge.channel_pay_list")
    fun getChannelPayList(@QueryMap options: Map<String, String>): Single<PaymentChannelsPayListModel>

    /**
     * Every map entry becomes one query parameter, so the caller controls all keys. Because both
     * key and value are non-null types, no entry can be null.
     */
    @GET("v1/charge.list")
    fun getPurchaseList(@QueryMap options: Map<String, String>): Single<PurchaseWithBannerModel>


    /**
     * Takes no parameters.
     */
    @GET("v1/channel.list")
    fun getPaymentChannels(): Single<PaymentChannelsModel>

    /**
     * Gets its whole query from the options map, like the other charge endpoints.
     */
    @GET("v1/charge.info_by_product_id")
    fun getPurchaseProductInfo(@QueryMap options: Map<String, String>): Single<PurchaseProductModel>

    /**
     * A null bookId or opcId drops that field from the form. Every other field is non-null and
     * always sent, with the Int fields as decimal text.
     */
    @FormUrlEncoded
    @POST("v1/order.create")
    fun createOrder(
        @Field("product_id") productId: String,
        @Field("channel_code") channel: String,
        @Field("order_type") orderType: Int,
        @Field("book_id") bookId: String?,
        @Field("section") sectionId: Int,
        @Field("payment_type") paymentType: String,
        @Field("country_code") countryCode: String,
        @Field("opc_id") opcId: Int?
    ): Single<PaymentOrderModel>

    /**
     * Its reply is parsed into Any. getBatchSubscribeInfo takes the same body type on a separate
     * path.
     */
    @POST("v1/chapter.batch")
    fun batchChapters(@Body body: ChapterBatchModel): Single<Any>

    /**
     * Accepts the same ChapterBatchModel as batchChapters but returns BatchSubscribeInfoModel, so
     * one built model serves both calls.
     */
    @POST("v1/chapter.batch_tips")
    fun getBatchSubscribeInfo(@Body body: ChapterBatchModel): Single<BatchSubscribeInfoModel>

    /**
     * Takes no parameters.
     */
    @GET("v1/chapter.batch_list")
    fun getBatchSubscribeCount(): Single<BatchSubscribeCountModel>

    /**
     * Pages by offset within a book and a parent id.
     */
    @GET("v1/user.batch_detail")
    fun getBatchSubscribeDetails(
        @Query("book_id") bookId: Int,
        @Query("parent_id") parentId: Int,
        @Query("offset") offset: Int
    ): Single<List<BatchSubscribeDetailModel>>

    // purchase amount
    @GET("v1/user.cost_list")
    fun getCostBooks(@Query("offset") offset: Int, @Query("limit") limit: Int): Single<List<CostBookModel>>

    /**
     * Pages one book's cost entries by offset and limit.
     */
    @GET("v1/user.cost_detail")
    fun getCostDetails(
        @Query("book_id") bookId: Int,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): Single<List<CostDetailModel>>

    /**
     * Uses the same offset and limit paging as getRewardDetails.
     */
    @GET("v1/user.charge")
    fun getPurchaseDetails(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): Single<List<PurchaseDetailModel>>

    /**
     * Returns a list of RewardDetailModel.
     */
    @GET("v1/user.reward")
    fun getRewardDetails(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): Single<List<RewardDetailModel>>

    /** The store purchases still held by the app, sent to credit their unpaid orders. */
    @POST("v1/order.repair")
    fun repairOrder(@Body body: List<com.evbetor.app.ui.BillQueryBody>): Single<Any>

    // google payment
    @POST("v1/charge.google")
    fun submitGooglePurchase(@Body body: Map<String, String>): Single<RechargeSuccessModel>

    // huawei payment
    @POST("v1/charge.huawei")
    fun submitHuaweiPurchase(@Body body: Map<String, String>): Single<RechargeSuccessModel>

    // premium vip
    @GET("v1/user.premium")
    fun getPremiumList(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): Single<List<PremiumModel>>

    /**
     * Takes the same parameters as getPremiumList but uses a different path.
     */
    @GET("v1/user.premium_more")
    fun getMorePremiumList(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): Single<List<PremiumModel>>

    // user center badges
    @GET("v1/notification.usercenterV3")
    fun getUserBadges(): Single<UserBadgeModel>

    // coupons
    @GET("v1/prize.use_prize_list")
    fun getBenefitsCards(
        @Query("user_status") userStatus: Int,
        @Query("offset") offset: Int?,
        @Query("limit") limit: Int?
    ): Single<BenefitsCardListModel<BenefitsCardModel>>

    /**
     * Returns a CouponPopupModel rather than a plain message.
     */
    @FormUrlEncoded
    @POST("v1/prize.use_prize")
    fun usePrize(@Field("id") id: Int): Single<CouponPopupModel>

    // feedback
    @GET("v1/feedback.my_feedback_list")
    fun getMyFeedbacks(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): Single<List<UserFeedModel>>

    /**
     * Even a single feedback id yields a list of FeedDetailModel.
     */
    @GET("v1/feedback.detail")
    fun getFeedbackDetail(@Query("feed_id") feedId: Int): Single<List<FeedDetailModel>>

    /**
     * content is a RequestBody and is sent unchanged. The Int and String parts go through the
     * registered converter. Each element of files becomes its own part, and an empty list adds
     * none.
     */
    @Multipart
    @POST("v1/feedback.add")
    fun addFeedback(
        @Part("feed_content") content: RequestBody,
        @Part("parent_id") parentId: Int,
        @Part("feed_class") feedClass: Int,
        @Part("system") system: String,
        @Part files: List<MultipartBody.Part>
    ): Single<MessageModel>

    // welfare
    @POST("v1/welfare.receive")
    fun receiveWelfare(@Body body: WelfareReceiveModel): Single<MessageModel>

    /**
     * Same path as receiveWelfare, but here the id is sent as a form field instead of a serialized
     * WelfareReceiveModel body.
     */
    @FormUrlEncoded
    @POST("v1/welfare.receive")
    fun receiveWelfareById(@Field("id") id: Int): Single<MessageModel>

    /**
     * Takes the same body type as receiveWelfare on a separate path.
     */
    @POST("v1/welfare.receive_reuse")
    fun receiveReusedWelfare(@Body body: WelfareReceiveModel): Single<MessageModel>

    /**
     * Takes no parameters.
     */
    @GET("v1/welfare.daily_new_reuse")
    fun getDailyWelfare(): Single<BenefitsModel>

    /**
     * Takes no parameters.
     */
    @GET("v1/sign.continued_list")
    fun getSignContinuedList(): Single<WelfareSignModel>

    // tasks
    @FormUrlEncoded
    @POST("v1/task.finish_reuse")
    fun finishReusedTask(@Field("id") id: Int): Single<MessageModel>

    /**
     * finishReusedTask posts the same single id field to a different path.
     */
    @FormUrlEncoded
    @POST("v1/task.finish")
    fun finishTask(@Field("id") id: Int): Single<MessageModel>

    // messages
    @GET("v1/siteMessage.getList")
    fun getMessageList(
        @Query("type") type: Int,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): Single<DLMessageDataModel>

    /**
     * The batch model is sent as the body; batchDeleteMessages takes the same type.
     */
    @POST("v1/siteMessage.batchRead")
    fun batchReadMessages(@Body requestBody: DLBatchMessageModel): Single<MessageModel>

    /**
     * A POST with no body: type is sent in the query string instead.
     */
    @POST("v1/siteMessage.allRead")
    fun markAllMessagesRead(@Query("type") type: Int): Single<MessageModel>

    /**
     * Uses the same DLBatchMessageModel body as batchReadMessages, so one selection serves both
     * calls.
     */
    @POST("v1/siteMessage.batchDelete")
    fun batchDeleteMessages(@Body requestBody: DLBatchMessageModel): Single<MessageModel>

    /**
     * The reply is parsed into Any.
     */
    @FormUrlEncoded
    @POST("v1/book.vote")
    fun voteBook(@Field("book_id") bookId: Int, @Field("vote_num") voteNum: Int): Single<Any>

    /**
     * Sends prize_id next to book_id; the reply is Any.
     */
    @FormUrlEncoded
    @POST("v1/book.reward2")
    fun rewardBook(@Field("book_id") bookId: Int, @Field("prize_id") prizeId: Int): Single<Any>

    /**
     * The Kotlin payMode is sent under the key channel_code.
     */
    @GET("v1/product.discount2")
    fun getProductDiscount(
        @Query("channel_code") payMode: String,
        @Query("currency") currency: String
    ): Single<DiscountProductModel>

    /**
     * pop_position is an Int here, while getPopupReportDetails sends it as a String.
     */
    @GET("v1/popup.adsense")
    fun getAdsensePopups(@Query("pop_position") popupPosition: Int): Single<ActOperationListModel>

    // sign dialog
    @GET("v1/sign.continued2")
    fun getContinuedSignDialog(@Query("section") sectionId: Int): Single<DialogRecommendModel>

    /**
     * Paged with offset and limit, with channel_id always sent.
     */
    @GET("v1/index.guessyoulike")
    fun getGuessYouLikeBooks(
        @Query("section") section: Int,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("channel_id") channelId: String
    ): Single<List<BookModel>>

    // dialog
    @GET("v1/popup.list")
    fun getPopupList(): Single<PopupActListModel>

    /**
     * Takes no parameters.
     */
    @GET("v1/popup.all")
    fun getAllPopups(
    ): Single<UserActionDialogDataModel>

    /**
     * The reply is a map from string keys to UserActionPopActionDetailModel.
     */
    @GET("v1/popup.report")
    fun getPopupReportDetails(@Query("pop_position") position: String): Single<Map<String, UserActionPopActionDetailModel>>

    /**
     * A single unnamed part must be a MultipartBody.Part that carries its own name and content
     * type.
     */
    @Multipart
    @POST("v1/user.upload_avatar")
    fun uploadAvatar(
        @Part file: MultipartBody.Part
    ): Single<UploadAvatarModel>

    /**
     * Form-encoded, with only the nickname field; the reply is Any.
     */
    @FormUrlEncoded
    @POST("v1/user.nick")
    fun updateNickname(@Field("nickname") nickname: String): Single<Any>

    /**
     * The leading slash resolves from the host root, as in reportAdConvert.
     */
    @POST("/v1/user.snscancel")
    fun cancelSnsBinding(@Body model: SnsModel): Single<Any>

    /**
     * The leading slash also applies here.
     */
    @GET("/v1/user.snsdetail")
    fun getSnsBindDetails(): Single<BindAccountModel>

    /**
     * Binding parameters come entirely from the options map.
     */
    @GET("v1/user.bindsns")
    fun bindSns(@QueryMap options: Map<String, String>): Single<Any>

    /**
     * Shares the QueryMap style of bindSns but returns AuthModel.
     */
    @GET("v1/user.sns")
    fun loginWithSns(@QueryMap options: Map<String, String>): Single<AuthModel>

    /**
     * When code is null, that field is left out of the form.
     */
    @FormUrlEncoded
    @POST("v1/user.send_email_login")
    fun sendLoginEmailCode(
        @Field("email") email: String,
        @Field("send_type") sendType: String,
        @Field("code") code: String?
    ): Single<MessageModel>

    /**
     * Mirrors verifyEmailCode, including the email_code key, on a login-specific path.
     */
    @FormUrlEncoded
    @POST("v1/user.check_emailcode_login")
    fun verifyLoginEmailCode(
        @Field("email") email: String,
        @Field("send_type") sendType: String,
        @Field("email_code") email_code: String
    ): Single<MessageModel>

    /**
     * Takes no parameters and returns a list of MotionMenuModel.
     */
    @GET("v1/user.userCenterMotionMenu")
    fun getUserCenterMenus(): Single<List<MotionMenuModel>>

    /**
     * Takes no parameters.
     */
    @GET("v1/user.cost_reduction")
    fun getCostReduction(): Single<DiscountReductionInfoModel>

    /**
     * Gives the short form; getDiscountDetail takes section and channel_code.
     */
    @GET("v1/mydiscount.simple")
    fun getSimpleDiscountInfo(): Single<DiscountInfoModel>

    /**
     * Both keys are non-null and always sent.
     */
    @GET("v1/mydiscount.detail")
    fun getDiscountDetail(
        @Query("section") sectionId: Int,
        @Query("channel_code") channelCode: String
    ): Single<DiscountDetailInfoModel>

    /**
     * Returns RecommendModel, the same type as getRecommendations.
     */
    @GET("v1/book.hot_list")
    fun getHotBookList(
        @Query("book_id") bookId: Int
    ): Single<RecommendModel>

    /**
     * The reply is a bare list, with no pagination wrapper.
     */
    @GET("v1/search.same_author")
    fun getSameAuthorBooks(
        @Query("book_id") bookId: Int
    ): Single<List<SearchBookModel>>

    /**
     * Sends channel_id and section.
     */
    @GET("v1/channel.index")
    fun getChannelIndex(
        @Query("channel_id") channel_id: String,
        @Query("section") section: Int
    ): Single<SubRecommendModel>

    /**
     * Takes only section.
     */
    @GET("v1/index.channelList")
    fun getDiscoverChannels(
        @Query("section") section: Int
    ): Single<DiscoverChannelListModel>

    /**
     * A null limit omits the key.
     */
    @GET("v1/hotsearch.words")
    fun getHotSearchWords(@Query("limit") limit: Int?): Single<HotSearchWordsModel>

    /**
     * Takes the same SearchModel body as searchMulti.
     */
    @POST("v1/search.filters")
    fun getSearchFilters(@Body searchModel: SearchModel): Single<SearchFilterModel>

    /**
     * Takes only section and returns NewGenreListModel.
     */
    @GET("v1/recommend.tag_group_list")
    fun getTagGroupList(@Query("section") section: Int): Single<NewGenreListModel>

}
