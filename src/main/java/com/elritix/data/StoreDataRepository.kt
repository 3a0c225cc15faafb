/*
 * Supplies the store screens with banners, recommendation modules, channels, navigation entries,
 * hot searches and paged book lists. The cached calls build a Flowable from a source object that
 * receives this repository, subscribe it on RxSchedulers.io, and pass it with a mapping lambda to
 * t0_2. The paged and search calls take a Single straight from ApiService and pass it with a
 * lambda to f. When a caller gives no section, it is read from store.cache. Each mapping lambda
 * converts network models item by item in order, so an empty list maps to an empty list.
 */
package com.elritix.data

import com.evbetor.app.ad.AdUtils
import com.elritix.data.network.ApiService
import app.model.Banner
import app.model.HotBookSearch
import com.elritix.data.network.model.BannerModel
import com.elritix.data.network.model.BookModel
import com.elritix.data.network.model.HotBookSearchModel
import com.elritix.data.network.model.StoreNavigationModel
import com.elritix.data.network.model.StoreRecommendModel
import com.elritix.data.network.model.UpdateBookListModel
import com.elritix.data.transform.RxStore
import io.reactivex.BackpressureStrategy
import io.reactivex.internal.operators.flowable.t0_2
import io.reactivex.internal.operators.single.f
import java.util.concurrent.TimeUnit
import kotlin.reflect.v_2
import model.Recommend
import model.StoreNavigation
import rx.RxFlowable
import io.reactivex.Single
import schedulers.RxSchedulers

class StoreDataRepository(val store: AppStore) {

    /**
     * TimeUnit turns 5 minutes into 300000 ms; shortCacheMillis below converts 0 seconds, so it is
     * 0 ms.
     */
    val longCacheMillis: Long = TimeUnit.MINUTES.toMillis(5)
    val shortCacheMillis: Long = TimeUnit.SECONDS.toMillis(0)

    fun getStoreBanner(type: Int?, refresh: Boolean): t0_2 {
        // The second argument picks the cached part: 1 here for banners, 0 in getStoreRecommend.
        // LATEST keeps only the newest unread emission, so a slow consumer gets the freshest
        // banners rather than every update.
        val source = RxFlowable.create(CachedStoreSubscriber(type ?: store.cache.section(), 1, this, refresh), BackpressureStrategy.LATEST)
            .subscribeOn(RxSchedulers.io)
        // Each BannerModel becomes one Banner with its cover, type, bookId, url and desc, with no
        // item filtered out.
        return t0_2(
            source,
            FunctionAdapter(22) { models: List<BannerModel> ->
                models.map { model -> Banner(model.cover, model.type, model.bookId, model.url, model.desc) }
            },
            1
        )
    }

    fun getExclusiveRecommend(
        type: Int?,
        channelId: String,
        refresh: Boolean
    ): t0_2 {
        // Unlike the banner and recommend calls, type is passed on as given even when null; BUFFER
        // keeps every emission until the subscriber takes it.
        val source = RxFlowable.create(
            ExclusiveRecommendSource(type, this, channelId, refresh),
            BackpressureStrategy.BUFFER
        ).subscribeOn(RxSchedulers.io)
        // For each module, the result of v_2.v0 is copied with its books replaced by a new
        // ArrayList of AppUtils.toBookEntity results, so the copy does not hold the model's own
        // list.
        return t0_2(
            source,
            FunctionAdapter(20) { list: List<StoreRecommendModel> -> list.map { book -> v_2.v0(book).copy(books = ArrayList<Any>(book.books.map { app.util3.AppUtils.toBookEntity(it) })) } },
            1
        )
    }

    fun getNewTypeStoreRecommend(type: Int?, refresh: Boolean, num: Int): t0_2 {
        // This constructor of StoreNavigationSubscriber takes num and refresh, while
        // getStoreNavigation uses one that takes a resolved section and channelId.
        val source = RxFlowable.create(
            StoreNavigationSubscriber(type, this, refresh, num),
            BackpressureStrategy.BUFFER
        ).subscribeOn(RxSchedulers.io)
        // The store page's modules as the screens take them (StoreRecommend, as getExclusiveRecommend maps them), with
        // their books as the store's book models take them (app.model.Book).
        return t0_2(source, FunctionAdapter(5) { list: List<StoreRecommendModel> ->
            list.map { v_2.v0(it).copy(books = ArrayList<Any>(it.books.map { book -> app.util3.AppUtils.toBookEntity(book) })) }
        }, 1)
    }

    fun getStoreRecommend(type: Int?, refresh: Boolean): t0_2 {
        // Type 0 selects the recommend part of the cached store data, and the lambda passes each
        // result through unchanged.
        val source = RxFlowable.create(CachedStoreSubscriber(type ?: store.cache.section(), 0, this, refresh), BackpressureStrategy.BUFFER)
            .subscribeOn(RxSchedulers.io)
        return t0_2(source, FunctionAdapter(12) { it: Any -> it }, 1)
    }

    fun getChannelList(refresh: Boolean): t0_2 {
        // DiscoverChannelSource gets only this repository and refresh, with no section, and its
        // results pass through unchanged.
        val source = RxFlowable.create(DiscoverChannelSource(this, refresh), BackpressureStrategy.BUFFER)
            .subscribeOn(RxSchedulers.io)
        return t0_2(source, FunctionAdapter(21) { it: Any -> it }, 1)
    }

    fun getStoreNavigation(type: Int?, channelId: String?, refresh: Boolean): t0_2 {
        // Resolved once, so the source and every mapped StoreNavigation carry the same section
        // even when the caller passed null.
        val type1 = type ?: store.cache.getSection()
        val source = RxFlowable.create(
            StoreNavigationSubscriber(this, type1, channelId, refresh),
            BackpressureStrategy.LATEST
        ).subscribeOn(RxSchedulers.io)
        return t0_2(
            source,
            FunctionAdapter(3) { navigations: List<StoreNavigationModel> ->
                navigations.map {
                    StoreNavigation(
                        section = type1, title = it.title, url = it.url, icon = it.icon,
                        appLink = it.appLink, appParam = it.appParam, action = it.action
                    )
                }
            },
            1
        )
    }

    fun getHotBookSearch(gender: Int): Single<*> {
        // The request always asks for 8 books per gender.
        val size = 8
        val single = (store.network.client.apiService.value as ApiService).getHotBookSearch(gender, size)
        // The result keeps posId and holds each book's mapBook result in a new ArrayList.
        val mapped = f(single, FunctionAdapter(4) { model: HotBookSearchModel -> HotBookSearch(ArrayList(model.books.map { with(v_2) { it.mapBook } }), model.posId) }, 2)
        return AdUtils.composeSingle(mapped, mapped) as Single<*>
    }

    /**
     * The flowable comes from RxStore under the fixed key store_limited_free, with a loader bound
     * to this repository and section.
     */
    fun getFreeHome2(section: String): io.reactivex.Flowable<Recommend> {
        return RxStore.createFlowable(
            "store_limited_free",
            LimitedFreeHomeLoader(this, section)
        )
    }

    fun getChannelMoreRecommend(
        offset: Int,
        channelId: String,
        categoryId: Int?,
        size: Int?,
    ): f {
        val network = store.network
        // Example: with categoryId and size both null, the request uses the section from
        // store.cache, a limit of 12 and the given offset.
        val category = categoryId ?: store.cache.getSection()
        val limit = size ?: 12
        val single = (network.client.apiService.value as ApiService)
            .getUpdateBookList(category, offset, limit, channelId)
        val transformed = AdUtils.transformWithTransformer(single, single) as Single<*>
        return f(
            transformed,
            FunctionAdapter(23) { model: UpdateBookListModel ->
                model.list.map { book -> with(v_2) { book.mapBook } }
            },
            2
        )
    }

    fun getStoreMoreRecommend(offset: Int, channelId: String, categoryId: Int?, size: Int?): f {
        val network = store.network
        val category = categoryId ?: store.cache.getSection()
        val limit = size ?: 12
        // Same defaults as getChannelMoreRecommend, but this endpoint's result is a plain list of
        // BookModel rather than an UpdateBookListModel holding one.
        val single = (network.client.apiService.value as ApiService)
            .getGuessYouLikeBooks(category, offset, limit, channelId)
        val transformed = AdUtils.transformWithTransformer(single, single) as Single<*>
        return f(
            transformed,
            FunctionAdapter(8) { books: List<BookModel> ->
                books.map { book -> with(v_2) { book.mapBook } }
            },
            2
        )
    }

}
