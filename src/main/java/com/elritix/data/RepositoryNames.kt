package com.elritix.data

import com.elritix.data.database.LocalProvider
import com.elritix.data.network.ApiClient
import com.elritix.data.network.RemoteProvider

// Names the callers use for classes that exist under a fuller name: each joins the fuller one.

/** The data store under the names its repositories use. */
typealias BookShelfSession = AppStore
typealias DataStore = AppStore
typealias Store = AppStore

/** The local database provider (BookShelfSession.local). */
val AppStore.local: LocalProvider
    get() = database

/** The remote provider (DataStore.remote). */
val AppStore.remote: RemoteProvider
    get() = network

/** The signed-in user id, 0 for a guest (DataStore.userId()). */
fun AppStore.userId(): Int = androidx.credentials.v_2.H()

/** The REST client behind the remote provider (network.client.api). */
val RemoteProvider.client: ApiClient
    get() = api

typealias RecommendRepository = RecommendDataRepository
typealias SearchRepository = SearchDataRepository
typealias CommentRepository = CommentDataRepository
typealias RankingDataRepository = RankDataRepository
typealias UserRepository = UserDataRepository
typealias MissionRepository = BenefitsRepository
typealias LoginDataRepository = AuthDataRepository
typealias BookReportRepository = BookReportDataRepository
typealias UserActionShowTimeRepository = UserActionDialogDataRepository
typealias EventDialogRepository = UserActionDialogDataRepository

/** Recommended books of the mission page. */
fun RecommendDataRepository.getRecommends() = getRecommend()

/** The signed-in user, followed in the database. */
fun UserDataRepository.observeUser() = rxUser()

/** The daily missions. */
fun BenefitsRepository.getMissions() = listBenefitsNewReuse()

/** The check-in calendar. */
fun BenefitsRepository.getCheckInInfo() = listSign()

fun AuthDataRepository.lineLogin(token: String) = loginWithLine(token)

fun AuthDataRepository.facebookLogin(token: String) = loginWithFacebook(token)

fun AuthDataRepository.googleLogin(token: String, isIdToken: Boolean) = loginWithGoogle(token, isIdToken)

// Paths the repositories take to the store's parts, joined to the fields that hold them.

/** The local provider (store.localProvider). */
val AppStore.localProvider: LocalProvider
    get() = database

/** The key-value cache (store.keyValueCache). */
val AppStore.keyValueCache: app.util4.DispatchAdapter
    get() = cache

/** The signed-in user id, 0 for a guest (store.currentUserId()). */
fun AppStore.currentUserId(): Int = androidx.credentials.v_2.H()

/** The REST client behind the remote provider (network.apiHolder / network.remote / remote.a). */
val RemoteProvider.apiHolder: ApiClient
    get() = api
val RemoteProvider.remote: ApiClient
    get() = api
val RemoteProvider.a: ApiClient
    get() = api

/** The REST service (client.service / client.apiService.value / a.api()). */
val ApiClient.service: com.elritix.data.network.ApiService
    get() = api
val ApiClient.apiService: Lazy<com.elritix.data.network.ApiService>
    get() = lazyOf(api)
fun ApiClient.api(): com.elritix.data.network.ApiService = api

/** The Room database behind the local provider (provider / source / dbHolder, then db / database / instance). */
val LocalProvider.provider: app.util4.DatabaseHolder
    get() = databaseManager
val LocalProvider.source: app.util4.DatabaseHolder
    get() = databaseManager
val LocalProvider.dbHolder: app.util4.DatabaseHolder
    get() = databaseManager
val LocalProvider.appDatabase: com.elritix.data.database.AppDatabase
    get() = databaseManager.roomDatabase as com.elritix.data.database.AppDatabase
val app.util4.DatabaseHolder.db: com.elritix.data.database.AppDatabase
    get() = roomDatabase as com.elritix.data.database.AppDatabase
val app.util4.DatabaseHolder.database: com.elritix.data.database.AppDatabase
    get() = roomDatabase as com.elritix.data.database.AppDatabase
val app.util4.DatabaseHolder.instance: com.elritix.data.database.AppDatabase
    get() = roomDatabase as com.elritix.data.database.AppDatabase
val app.util4.DatabaseHolder.appDatabase: com.elritix.data.database.AppDatabase
    get() = roomDatabase as com.elritix.data.database.AppDatabase

/** The signed-in user id as the cache hands it out (cache.currentUserId() / cache.getUserId()). */
fun app.util4.DispatchAdapter.currentUserId(): Int = androidx.credentials.v_2.H()
fun app.util4.DispatchAdapter.getUserId(): Int = androidx.credentials.v_2.H()

/** The chosen channel: 1 female, 2 male (the splash stores it as section_id). */
fun app.util4.DispatchAdapter.section(): Int =
    com.evbetor.app.data.PreferenceManager.mPreferences.getInt("section_id", 1)
fun app.util4.DispatchAdapter.getSection(): Int = section()
fun app.util4.DispatchAdapter.sectionId(): Int = section()
fun app.util4.DispatchAdapter.getGender(): Int = section()

/** Invokes a one-argument Kotlin function with [value] (the names are the checked parameters' names). */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
fun com.evbetor.app.ad.AdUtils.invokeChecked(
    function: Function1<*, *>, functionName: String, value: Any?, valueName: String, checked: Any?
): Any? = (function as Function1<Any?, Any?>).invoke(value)

@Suppress("UNUSED_PARAMETER")
fun com.evbetor.app.ad.AdUtils.checkAndInvoke(
    function: Function1<*, *>, functionName: String, value: Any?, valueName: String, checked: Any?
): Any? = invokeChecked(function, functionName, value, valueName, checked)

/** The store under the name the popup screens reach it by (v_2.c().dataSource). */
val PopupActRepository.dataSource: AppStore
    get() = store

/** The key-value cache (dataSource.store). */
val AppStore.store: app.util4.DispatchAdapter
    get() = cache

/** The chosen channel (dataSource.sectionId()). */
fun AppStore.sectionId(): Int = cache.section()

/** The REST service where callers take it from a lazy holder (client.api.value). */
val com.elritix.data.network.ApiService.value: com.elritix.data.network.ApiService
    get() = this

/** The value under [key], loaded by [callable] and again after each invalidate(key) (RxStore.refresh). */
fun <T : Any> com.elritix.data.transform.RxStore.refresh(key: String, callable: () -> T?): io.reactivex.Flowable<T> =
    createFlowable(key, callable)

/** The balance refresh as a transformer of any single (compose(BalanceRefresher(store).single())). */
@Suppress("UNCHECKED_CAST")
fun <T : Any> com.elritix.data.transform.BalanceRefresher.single(): io.reactivex.SingleTransformer<T, T> =
    io.reactivex.SingleTransformer { upstream ->
        refreshBalanceSingle(upstream as io.reactivex.Single<Any>) as io.reactivex.SingleSource<T>
    }

/** The single with its failures resolved (AdUtils.composeSingle(single, single)). */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
fun com.evbetor.app.ad.AdUtils.composeSingle(single: io.reactivex.Single<*>, same: Any?): io.reactivex.Single<*> =
    (single as io.reactivex.Single<Any>).compose(com.elritix.data.transform.ExceptionTransform<Any>())

/** The single with its failures resolved (AdUtils.applyTransformer(single)). */
fun com.evbetor.app.ad.AdUtils.applyTransformer(single: io.reactivex.Single<*>): io.reactivex.Single<*> =
    composeSingle(single, single)

/** The cached list source of the store and payment screens (Flowable.create(CachedFlowableSource(...), ...)). */
typealias CachedFlowableSource = CachedStoreSubscriber

/** Refreshes the cached balance after a purchase is fulfilled (store.clearCache()). */
fun AppStore.clearCache() = cancelBalanceRefresh()

/** Drops the locally saved purchase of the sku in the channel (localProvider.deleteBillingPurchase). */
fun LocalProvider.deleteBillingPurchase(skuId: String, channel: String) = deleteSubscribe(skuId, channel)

/** The store under the name the user tasks reach it by (repository.coreStore). */
val UserDataRepository.coreStore: AppStore
    get() = store

/** Keeps the user-center menu and the time it was fetched (read back by MotionMenuCallable). */
fun UserDataRepository.saveMotionMenu(list: List<com.elritix.data.network.model.MotionMenuModel>) {
    val cache = store.cache
    val type = com.squareup.moshi.Types.newParameterizedType(List::class.java, com.elritix.data.network.model.MotionMenuModel::class.java)
    val json = (cache.storage as com.elritix.data.cache.CacheClient).moshi()
        .adapter<List<com.elritix.data.network.model.MotionMenuModel>>(type).toJson(list)
    cache.putCacheString("motion_menu", json)
    cache.putCacheLong(System.currentTimeMillis(), "motion_menu_time")
}

fun com.elritix.data.network.model.MotionMenuModel.toDomain() = with(kotlin.reflect.v_2) { mapMotionMenu }

/** The benefits and boutique models as BenefitsDataRepository/BoutiqueDataRepository hand them out (domain names). */
fun com.elritix.data.network.model.CouponPopupModel.toDomain() = UseCouponMapper2.apply(this)
fun com.elritix.data.network.model.BenefitsModel.toDomain() = ListBenefitsNewReuseMapper2.apply(this)
fun com.elritix.data.network.model.BenefitsCardListModel<com.elritix.data.network.model.BenefitsCardModel>.toDomain() =
    BenefitsCardListMapper2.apply(this)
fun com.elritix.data.network.model.ActOperationListModel.toDomain() = with(kotlin.reflect.v_2) { mapActOperationList }
fun com.elritix.data.network.model.ActAllListModel.toDomain() = RequestActOperationAllMapper2.apply(this)
fun com.elritix.data.network.model.WelfareSignModel.toDomain() = ListSignMapper2.apply(this)
fun com.elritix.data.network.model.SelectedRecommendModel.toDomain() = with(kotlin.reflect.v_2) { mapSelectedRecommend }

/** The store and the limited-free cache lifetime under the names the limited-free loader uses. */
val StoreDataRepository.dataSource: AppStore
    get() = store
val StoreDataRepository.cacheTtlMillis: Long
    get() = longCacheMillis
