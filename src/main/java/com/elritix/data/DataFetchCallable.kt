/*
 * Builds, by requestType, a reactive source for book data: 0 gives a Single for a book detail, 1 a
 * Flowable watching the user's subscription to a book, and any other value a Single of chapter
 * ids. Branches 0 and 1 run their Room queries on whatever thread calls call(). The returned
 * sources do the rest of the work when subscribed. In branches 0 and 1, source is used as the book
 * id.
 */
package com.elritix.data

import android.database.Cursor
import com.evbetor.app.ad.AdUtils
import com.elritix.data.cache.CacheClient
import com.elritix.data.database.AppDatabase
import com.elritix.data.database.AppDatabase_Impl
import com.elritix.data.network.model.BookModel
import com.elritix.data.transform.ExceptionTransform
import io.reactivex.internal.operators.flowable.t0_2
import io.reactivex.internal.operators.single.f
import local.SubscribeQueryCallable
import java.util.concurrent.Callable

class DataFetchCallable(
    val request: BookDataRepository,
    val source: Int,
    val requestType: Int
) : Callable<Any> {

    override fun call(): Any {
        when (requestType) {
            0 -> {
                val book = (request.store.database.provider.appDatabase as AppDatabase).bookDao()
                    .findById(source)
                val store = request.store
                val whiteListDao = (store.database.provider.appDatabase as AppDatabase).bookWhiteListDao()
                // Whitelist lookup: the first column of a matching row is read as an id, and a
                // positive id marks the book as whitelisted; no row yields 0.
                val query = androidx.room.a0_2.c(1, "select * from book_white_list where id=?")
                query.H(1, source.toLong())
                val db = whiteListDao.db as AppDatabase_Impl
                db.b()
                val cursor: Cursor = com.facebook.appevents.l_2.s(db, query, false)
                // The cursor is closed in finally, so it is released even when reading it throws.
                val whiteListId = try {
                    if (cursor.moveToFirst()) cursor.getInt(0) else 0
                } finally {
                    cursor.close()
                    query.d()
                }
                val isWhiteList = whiteListId > 0
                // A locally stored book younger than 30 minutes is used without asking the network.
                return if (book != null &&
                    (System.currentTimeMillis() - book.bookUpdateTime * 1000L) <= 30 * 60 * 1000
                ) {
                    // bookUpdateTime is in seconds, hence the factor 1000: a book updated 20
                    // minutes ago gives 1200000 ms, within the 1800000 ms limit, so the stored row
                    // is used. A timestamp in the future gives a negative difference and also
                    // counts as fresh.
                    f(io.reactivex.Single.just(book), cachedBookFunction(), 2)
                } else {
                    // Whitelisted books pass true as the second argument, and all others pass null
                    // rather than false.
                    val response = store.network.apiHolder.apiService.value
                        .getBookDetail(source, if (isWhiteList) true else null)
                    val transformer = ExceptionTransform.singleTransformer
                    val transformed = AdUtils.composeSingle(response, response) as io.reactivex.Single<BookModel>
                    // On the network path three stages follow the request, built by getBookFetch,
                    // by getBookSave with the local book (which may be null) and by
                    // bookErrorFunction.
                    val fetched = f(transformed, getBookFetch(request), 2)
                    val saved = f(fetched, getBookSave(book), 1)
                    f(saved, bookErrorFunction(), 2)
                }
            }
            1 -> {
                val store = request.store
                val database = store.database
                val userId = store.userId()
                val subscribeDao = (database.provider.appDatabase as AppDatabase).subscribeDao()
                val query = androidx.room.a0_2.c(
                    2,
                    "select entire from subscribe where userId=? and bookId=? limit 1"
                )
                query.H(1, userId.toLong())
                val bookId = source.toLong()
                query.H(2, bookId)
                val db = subscribeDao.db as AppDatabase_Impl
                db.b()
                val cursor: Cursor = com.facebook.appevents.l_2.s(db, query, false)
                // A missing row and an entire value of 0 both read as false, which selects the
                // per-chapter query below.
                val entire = try {
                    cursor.moveToFirst() && cursor.getInt(0) != 0
                } finally {
                    cursor.close()
                    query.d()
                }
                val currentStore = request.store
                // A whole-book subscription is observed through its "entire" flag, otherwise the chapter ids are.
                return if (entire) {
                    // The choice between the two queries is made once per call; the returned
                    // Flowable keeps its own query and does not switch if the flag changes later.
                    val entireDatabase = currentStore.database
                    val entireUserId = currentStore.userId()
                    val dao = (entireDatabase.provider.appDatabase as AppDatabase).subscribeDao()
                    val entireQuery = androidx.room.a0_2.c(
                        2,
                        "select entire from subscribe where userId=? and bookId=?"
                    )
                    entireQuery.H(1, entireUserId.toLong())
                    entireQuery.H(2, bookId)
                    val tables = arrayOf("subscribe")
                    val callable = SubscribeQueryCallable(dao, entireQuery, 1)
                    // RxRoom.createFlowable runs the callable again whenever the subscribe table
                    // changes, so the stream updates as subscription rows are added or removed.
                    val flowable = androidx.room.RxRoom.createFlowable(dao.db as AppDatabase_Impl, tables, callable)
                    t0_2(flowable, mapEntireSubscription(), 1)
                } else {
                    val chapterDatabase = currentStore.database
                    val chapterUserId = currentStore.userId()
                    val dao = (chapterDatabase.provider.appDatabase as AppDatabase).subscribeDao()
                    val chapterQuery = androidx.room.a0_2.c(
                        2,
                        "select chapterId from subscribe where userId=? and bookId=?"
                    )
                    chapterQuery.H(1, chapterUserId.toLong())
                    chapterQuery.H(2, bookId)
                    val tables = arrayOf("subscribe")
                    // Same setup as the entire branch, except for the selected column and the last
                    // argument to SubscribeQueryCallable.
                    val callable = SubscribeQueryCallable(dao, chapterQuery, 0)
                    val flowable = androidx.room.RxRoom.createFlowable(dao.db as AppDatabase_Impl, tables, callable)
                    t0_2(flowable, mapSubscribedChapterIds(), 1)
                }
            }
            else -> {
                val cacheClient = request.store.cache.cacheClient
                // When a() returns null, the Single holds the one-element array "0"; otherwise it
                // holds the returned keys.
                val mmkv = CacheClient.openChapterStore(source)
                var chapterIds = arrayOf("0")
                if (mmkv.a() != null) {
                    val keys = mmkv.a()
                    chapterIds = keys ?: emptyArray()
                }
                return io.reactivex.Single.just(chapterIds)
            }
        }
    }
}
