package com.elritix.data

import com.elritix.data.cache.CacheClient
import com.elritix.data.network.model.ChapterDetailModel
import com.elritix.data.network.model.ChapterDetailModelJsonAdapter
import com.elritix.data.network.model.ChapterDetailNewModel
import kotlin.reflect.v_2

// The steps of ChapterDetailCallable's requests (the chapter arrives decoded from RemoteProvider).

/** Keeps an unlocked chapter that has content in the book's chapter store, keyed by its id; a chapter bought on the way leaves the balance the server reports. */
internal fun chapterSaver(repository: BookDataRepository, bookId: Int): (ChapterDetailNewModel) -> Unit = { result ->
    val chapter = result.chapter
    result.balance?.takeIf { result.actual == 1 }?.let { repository.store.database.updateUserValues(it.coin, it.premium, it.dedicatedPremium) }
    if (result.success == 1 && chapter.content.isNotEmpty()) {
        val moshi = (repository.store.cache.target as CacheClient).moshi()
        CacheClient.mmkvForBook(bookId).encode(chapter.id.toString(), ChapterDetailModelJsonAdapter(moshi).toJson(chapter))
    }
}

/** The answer of an unlock request: whether it unlocked, the chapter, the price and the balance left. */
internal val unlockMapper: (ChapterDetailNewModel) -> app.model.ChapterUnlock = { with(v_2) { it.mapChapterDetailNew } }

/** The chapter of a detail request. */
internal val chapterDetailMapper: (ChapterDetailNewModel) -> model.ChapterDetail = { with(v_2) { it.chapter.mapChapterDetail } }

/** A chapter read from the book's chapter store. */
internal val cachedChapterMapper: (ChapterDetailModel) -> model.ChapterDetail = { with(v_2) { it.mapChapterDetail } }

/** The network request of a chapter; autoUnlock subscribes it on the way when the balance allows. */
fun com.elritix.data.network.RemoteProvider.fetchChapterDetail(bookId: Int, chapterId: Int, autoUnlock: Boolean) =
    getChapterNew(bookId, chapterId, autoUnlock)

/** The adapters the chapter callable wraps its steps in. */
typealias BookRxFunction<T, R> = RxFunctionAdapter<T, R>
typealias DispatchFunction<T, R> = RxFunctionAdapter<T, R>
