package com.elritix.data

import app.reactive.Emitter
import com.elritix.data.cache.CacheClient
import com.elritix.data.network.model.BannerModel
import com.elritix.data.network.model.DiscoverChannelListModel
import com.elritix.data.network.model.DiscoverChannelListModelJsonAdapter
import com.elritix.data.network.model.NewGenreListModel
import com.elritix.data.network.model.NewGenreListModelJsonAdapter
import com.elritix.data.network.model.PaymentChannelsModel
import com.elritix.data.network.model.StoreNavigationModel
import com.elritix.data.network.model.StoreRecommendModel
import com.squareup.moshi.Types

// The success and failure steps of CachedStoreSubscriber's network fetches: a fetched list is
// saved under the keys the subscriber reads (time and payload per type and user) and emitted; a
// failure ends the stream quietly when cached data was already shown, else it is passed on.

@Suppress("UNCHECKED_CAST")
internal fun getStoreRecommendFetch(repo: StoreDataRepository, type: Int, emitter: io.reactivex.FlowableEmitter<Any>) =
    RxFunctionAdapter(0) { list: List<StoreRecommendModel> ->
        saveStoreList(repo, "store_recommend${type}", "store_recommend_time${type}", StoreRecommendModel::class.java, list)
        emitter.onNext(list)
        emitter.onComplete()
    }

internal fun getStoreRecommendSuccess(cached: List<StoreRecommendModel>?, refresh: Boolean, emitter: io.reactivex.FlowableEmitter<Any>) =
    RxFunctionAdapter(1) { error: Throwable -> endOrFail(!cached.isNullOrEmpty(), error, emitter) }

internal fun getStoreBannerFetch(repo: StoreDataRepository, type: Int, emitter: io.reactivex.FlowableEmitter<Any>) =
    RxFunctionAdapter(2) { list: List<BannerModel> ->
        saveStoreList(repo, "store_banner${type}", "store_banner_time${type}", BannerModel::class.java, list)
        emitter.onNext(list)
        emitter.onComplete()
    }

internal fun getStoreBannerSuccess(cached: List<BannerModel>?, refresh: Boolean, emitter: io.reactivex.FlowableEmitter<Any>) =
    RxFunctionAdapter(3) { error: Throwable -> endOrFail(!cached.isNullOrEmpty(), error, emitter) }

@Suppress("UNCHECKED_CAST")
internal fun getPaymentChannelsFetch(repo: PurchaseDataRepository, channel: String, emitter: io.reactivex.FlowableEmitter<Any>) =
    RxFunctionAdapter(4, PaymentChannelsCacheWriter(repo, channel, emitter as Emitter<PaymentChannelsModel>))

@Suppress("UNCHECKED_CAST")
internal fun getPaymentChannelsSuccess(cached: PaymentChannelsModel?, refresh: Boolean, emitter: io.reactivex.FlowableEmitter<Any>) =
    RxFunctionAdapter(5, PaymentChannelsFallback(cached, refresh, emitter as Emitter<PaymentChannelsModel>))

/** The steps of StoreNavigationSubscriber's fetches, over the keys it reads. */
internal object StoreNavigationSubscriberMapper {
    fun createRecommendationsFetchMapper(repo: StoreDataRepository, type: Int, emitter: io.reactivex.FlowableEmitter<Any>) =
        RxFunctionAdapter(6) { list: List<StoreRecommendModel> ->
            saveStoreList(repo, "store_recommend_new_type$type", "store_recommend_new_type_time$type",
                StoreRecommendModel::class.java, list)
            emitter.onNext(list)
            emitter.onComplete()
        }

    fun createRecommendationsSuccessMapper(cached: List<StoreRecommendModel>?, refresh: Boolean, emitter: io.reactivex.FlowableEmitter<Any>) =
        RxFunctionAdapter(7) { error: Throwable -> endOrFail(!cached.isNullOrEmpty(), error, emitter) }

    fun createNavigationFetchMapper(repo: StoreDataRepository, navigationId: Int, tag: String?, emitter: io.reactivex.FlowableEmitter<Any>) =
        RxFunctionAdapter(8) { list: List<StoreNavigationModel> ->
            val suffix = if (tag == null) "" else "_$tag"
            saveStoreList(repo, "store_navigation$navigationId$suffix", "store_navigation_time$navigationId$suffix",
                StoreNavigationModel::class.java, list)
            emitter.onNext(list)
            emitter.onComplete()
        }

    fun createNavigationSuccessMapper(cached: List<StoreNavigationModel>?, refresh: Boolean, emitter: io.reactivex.FlowableEmitter<Any>) =
        RxFunctionAdapter(9) { error: Throwable -> endOrFail(!cached.isNullOrEmpty(), error, emitter) }
}

// listKey and timeKey get the user id appended ("store_banner3" for user 42 is "store_banner3_42").
private fun <T> saveStoreList(repo: StoreDataRepository, listKey: String, timeKey: String, itemClass: Class<T>, list: List<T>) {
    val cache = repo.store.cache
    val userId = repo.store.userId().toString()
    val moshi = (cache.cacheClient as CacheClient).moshi()
    val json = moshi.adapter<List<T>>(Types.newParameterizedType(List::class.java, itemClass)).toJson(list)
    cache.putCacheLong(System.currentTimeMillis(), "${timeKey}_$userId")
    cache.putCacheString("${listKey}_$userId", json)
}

private fun endOrFail(shown: Boolean, error: Throwable, emitter: io.reactivex.FlowableEmitter<Any>) {
    if (shown) emitter.onComplete() else emitter.onError(error)
}

/** DiscoverChannelSource's fetch step: the channel list is saved per section and language, then emitted. */
internal fun channelListFetch(
    repository: StoreDataRepository, section: Int, language: String?, emitter: rxcore.RxEmitter<DiscoverChannelListModel>
): DiscoverChannelListModel.() -> Unit = {
    val cache = repository.store.cache
    val json = DiscoverChannelListModelJsonAdapter((cache.cacheClient as CacheClient).moshi()).toJson(this)
    cache.putCacheLong(System.currentTimeMillis(), "discover_channel_time_" + section + "_" + language)
    cache.putCacheString("discover_channel_list_" + section + "_" + language, json)
    emitter.onNext(this)
    emitter.onComplete()
}

/** DiscoverChannelSource's failure step: quiet when the cached model was already shown. */
internal fun channelListFailure(
    cached: DiscoverChannelListModel?, refresh: Boolean, emitter: rxcore.RxEmitter<DiscoverChannelListModel>
): Throwable.() -> Unit = {
    if (cached != null && !refresh) emitter.onComplete() else emitter.onError(this)
}

/** NewGenreOnSubscribe's fetch step: the genre list is saved under the genre key (and its time), then emitted. */
internal fun newGenreSaver(
    repository: RecommendRepository, genreKey: String, lang: String, emitter: streams.ItemEmitter<NewGenreListModel>
): (NewGenreListModel) -> Unit = { model ->
    val cache = repository.store.cache
    val json = NewGenreListModelJsonAdapter((cache.client as CacheClient).moshi()).toJson(model)
    cache.putCacheString(genreKey, json)
    cache.putCacheLong(System.currentTimeMillis(), "$lang:$genreKey:time")
    emitter.onNext(model)
    emitter.onComplete()
}

/** NewGenreOnSubscribe's failure step: quiet when the cached list was already shown. */
internal fun newGenreFailure(cached: NewGenreListModel?, emitter: streams.ItemEmitter<NewGenreListModel>): (Throwable) -> Unit =
    { error -> if (cached != null) emitter.onComplete() else emitter.onError(error) }

/** The adapter the genre source wraps its steps in. */
typealias RxLambdaAdapter<T, R> = RxFunctionAdapter<T, R>

/**
 * The exclusive recommendations of a recommend id: the server's list of that id
 * (v1/recommend.get_more), as the one module of the exclusive page.
 */
fun com.elritix.data.network.ApiService.getExclusiveRecommend(recommendId: String, position: Int) =
    getMoreRecommendations(recommendId, position)
        .map { com.elritix.data.network.model.SubRecommendModel(it.name, listOf(it)) }

/** ExclusiveRecommendSource's fetch step: the list is saved per language, position, id and user, then emitted. */
internal fun exclusiveRecommendFetch(
    repository: StoreDataRepository, position: Int, recommendId: String, emitter: rxcore.RxEmitter<List<StoreRecommendModel>>
): com.elritix.data.network.model.SubRecommendModel.() -> Unit = {
    val cache = repository.store.cache
    val userId = repository.store.userId().toString()
    val lang = cache.readString("system:lang")
    val type = Types.newParameterizedType(List::class.java, StoreRecommendModel::class.java)
    val json = (cache.cacheClient as CacheClient).moshi().adapter<List<StoreRecommendModel>>(type).toJson(recommends)
    cache.putCacheString(lang + ":exclusive_recommend_" + position + "_" + recommendId + "_" + userId, json)
    cache.putCacheLong(System.currentTimeMillis(), lang + ":exclusive_recommend_time" + position + "_" + recommendId + "_" + userId)
    emitter.onNext(recommends)
    emitter.onComplete()
}

/** ExclusiveRecommendSource's failure step: quiet when the cached list was already shown. */
internal fun exclusiveRecommendFailure(
    cached: List<StoreRecommendModel>?, refresh: Boolean, emitter: rxcore.RxEmitter<List<StoreRecommendModel>>
): Throwable.() -> Unit = {
    if (!cached.isNullOrEmpty() && !refresh) emitter.onComplete() else emitter.onError(this)
}
