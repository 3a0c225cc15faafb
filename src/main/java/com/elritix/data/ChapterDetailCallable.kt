/*
 * Produces a Single for one chapter, checking first for a copy cached in the book's MMKV store
 * under the chapter id. Both kinds decode that JSON with the cache client's Moshi. They then
 * either answer from the cache or call fetchChapterDetail, with chapterSaver wrapped as the
 * success step and a mapper wrapped as the error step. Kind 0 forwards autoUnlock to the request
 * and wraps a cached chapter in a ChapterUnlock. The other kind always sends false and maps the
 * cached model with cachedChapterMapper.
 */
package com.elritix.data

import com.elritix.data.cache.CacheClient
import com.elritix.data.network.model.ChapterDetailModel
import com.elritix.data.network.model.ChapterDetailModelJsonAdapter
import app.model.ChapterUnlock
import rxcore.RxSingle
import java.util.concurrent.Callable

/**
 * Builds the chapter request: [kind] 0 unlocks the chapter, any other value loads its detail.
 */
class ChapterDetailCallable(
    private val repository: BookDataRepository,
    private val bookId: Int,
    private val chapterId: Int,
    private val requireVip: Boolean,
    private val autoUnlock: Boolean,
    private val kind: Int
) : Callable<Any> {

    override fun call(): Any {
        return when (kind) {
            0 -> {
                val cacheClient = repository.store.cache.target as CacheClient
                val mmkv = CacheClient.mmkvForBook(bookId)
                // A missing key yields null JSON, which leaves model null and forces the network
                // path.
                val json = mmkv.decodeString(chapterId.toString())
                val model: ChapterDetailModel? = if (json == null) {
                    null
                } else {
                    ChapterDetailModelJsonAdapter(cacheClient.moshi()).fromJson(json) as ChapterDetailModel?
                }
                // The saver is built once per call and bound to this repository and book.
                // Whichever request is made wraps it as its success step.
                val handleSuccess = chapterSaver(repository, bookId)
                val unlock = autoUnlock
                val store = repository.store
                val result: RxSingle<*>
                // The cached chapter is used only when it needs no VIP check and already has content.
                if (model != null && (!requireVip || model.vip != 1)) {
                    if (model.content == null) {
                        val request = store.network.fetchChapterDetail(bookId, chapterId, unlock)
                        val onSuccess = BookRxFunction(0, handleSuccess)
                        val mapped = io.reactivex.internal.operators.single.e_2(request, onSuccess, 1)
                        val onError = unlockMapper
                        val errorFunction = BookRxFunction(1, onError)
                        result = io.reactivex.internal.operators.single.f(mapped, errorFunction, 2)
                    } else {
                        // The cached answer is a ChapterUnlock with true as its first argument and
                        // the chapter mapped through mapChapterDetail. Its other arguments are
                        // fixed zeros, empty strings, nulls and false.
                        result = RxSingle.just(
                            ChapterUnlock(true, 0, "", with(kotlin.reflect.v_2) { model.mapChapterDetail }, null, false, 0, null)
                        )
                    }
                } else {
                    // This path is reached when nothing is cached, or when requireVip is true and
                    // the cached model has vip 1. For example, requireVip true with vip 1
                    // refetches even though content is present.
                    val request = store.network.fetchChapterDetail(bookId, chapterId, unlock)
                    // The same saver and unlockMapper are wrapped here in DispatchFunction tags 28
                    // and 29. The missing-content path above uses BookRxFunction tags 0 and 1
                    // instead.
                    val onSuccess = DispatchFunction(28, handleSuccess)
                    val mapped = io.reactivex.internal.operators.single.e_2(request, onSuccess, 1)
                    val onError = unlockMapper
                    val errorFunction = DispatchFunction(29, onError)
                    result = io.reactivex.internal.operators.single.f(mapped, errorFunction, 2)
                }
                result
            }
            else -> {
                val cacheClient = repository.store.cache.target as CacheClient
                val mmkv = CacheClient.mmkvForBook(bookId)
                val json = mmkv.decodeString(chapterId.toString())
                val model: ChapterDetailModel? = if (json == null) {
                    null
                } else {
                    ChapterDetailModelJsonAdapter(cacheClient.moshi()).fromJson(json) as ChapterDetailModel?
                }
                val handleSuccess = chapterSaver(repository, bookId)
                val store = repository.store
                val result: RxSingle<*>
                // The cache rule is the same as for kind 0, but every request here passes false as
                // the unlock argument regardless of autoUnlock.
                if (model != null && (!requireVip || model.vip != 1)) {
                    if (model.content == null) {
                        val request = store.network.fetchChapterDetail(bookId, chapterId, false)
                        val onSuccess = handleSuccess
                        val successFunction = BookRxFunction(4, onSuccess)
                        val mapped = io.reactivex.internal.operators.single.e_2(request, successFunction, 1)
                        val onError = chapterDetailMapper
                        val errorFunction = BookRxFunction(5, onError)
                        result = io.reactivex.internal.operators.single.f(mapped, errorFunction, 2)
                    } else {
                        // Cached content goes through cachedChapterMapper instead of being wrapped
                        // in a ChapterUnlock. Kind 1 therefore returns whatever that mapper
                        // produces.
                        val cached = RxSingle.just(model)
                        val mapper = cachedChapterMapper
                        val mapFunction = BookRxFunction(7, mapper)
                        result = io.reactivex.internal.operators.single.f(cached, mapFunction, 2)
                    }
                } else {
                    // This fetch uses BookRxFunction tags 2 and 3, unlike tags 4 and 5 on the
                    // missing-content path, while the handlers are the same.
                    val request = store.network.fetchChapterDetail(bookId, chapterId, false)
                    val onSuccess = handleSuccess
                    val successFunction = BookRxFunction(2, onSuccess)
                    val mapped = io.reactivex.internal.operators.single.e_2(request, successFunction, 1)
                    val onError = chapterDetailMapper
                    val errorFunction = BookRxFunction(3, onError)
                    result = io.reactivex.internal.operators.single.f(mapped, errorFunction, 2)
                }
                result
            }
        }
    }
}
