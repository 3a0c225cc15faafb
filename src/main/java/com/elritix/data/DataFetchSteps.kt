package com.elritix.data

import app.model2.BookEntity
import com.elritix.data.network.model.BookModel
import io.reactivex.Single

// The steps of DataFetchCallable's book detail and subscription streams.

/** A stored book, as the book detail hands it out. */
internal fun cachedBookFunction() = RxFunctionAdapter(0) { book: BookEntity -> book.toDomain() }

/** A fetched book is stored (insertOrUpdate keeps the local reading fields) and the stored row goes on. */
internal fun getBookFetch(request: BookDataRepository) =
    RxFunctionAdapter(1) { model: BookModel -> request.store.database.insertOrUpdate(model.toEntity()) }

/** The stored row as the next single; the locally found book was already merged by insertOrUpdate. */
@Suppress("UNUSED_PARAMETER")
internal fun getBookSave(local: BookEntity?) = RxFunctionAdapter(2) { book: BookEntity -> Single.just(book) }

internal fun bookErrorFunction() = RxFunctionAdapter(3) { book: BookEntity -> book.toDomain() }

/** The bought chapter ids of the book. */
internal fun mapSubscribedChapterIds() = RxFunctionAdapter(4) { ids: List<Int> -> ids }

/**
 * A whole-book subscription lists no single chapters: its chapters arrive unlocked from the
 * server, so no id is listed.
 */
internal fun mapEntireSubscription() = RxFunctionAdapter(5) { _: List<Int> -> emptyList<Int>() }
