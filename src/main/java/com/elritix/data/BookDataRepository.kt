package com.elritix.data

import android.database.Cursor
import androidx.room.RoomSQLiteQuery
import androidx.room.RxRoom
import com.elritix.data.database.AppDatabase
import com.elritix.data.network.model.BookSubscriptionModel
import com.elritix.data.network.model.ReadingReportModel
import com.elritix.data.network.request.ChapterBatchModel
import com.elritix.data.network.request.HistoryCloudDelete
import com.elritix.data.network.request.HistoryCloudSave
import com.elritix.data.network.request.ShelfSyncModel
import com.elritix.data.transform.ExceptionTransform
import com.elritix.data.transform.RxStore
import com.elritix.data.transform.resolve
import dao.ExtendBookQueryCallable
import dao.LibraryQueryCallable
import app.model.BookExtension
import model.Book
import domain.BookSubscription
import domain.HistoryOp
import entity.HistoryOpEntity
import app.model2.BookReadRecord
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

/**
 * Holds no state of its own; every method goes through store, so the uid a call uses is whatever
 * store.getBalance() returns at that moment.
 */
class BookDataRepository(val store: BookShelfSession) {

    fun getBookBatchShelf(
        bookIds: IntArray,
        forceRefresh: Boolean
    ) =
        store.network.getBookBatch(bookIds)
            .flatMap { models ->
                Single.fromCallable {
                    // Runs after the network Single succeeds and before the models are mapped, so
                    // the shelf is saved even though only domain books reach the caller;
                    // forceRefresh is passed through unchanged.
                    store.local.saveBookShelf(models, forceRefresh)
                    models
                }
            }
            .map { models -> models.map { it.toDomain() } }
            .compose(ExceptionTransform())

    /**
     * Runs synchronously on the caller's thread and must not be called from within a suspending
     * transaction. It deletes the uid's history row for bookId and then passes chapter and time 0
     * to updateChapterProgress.
     */
    fun deleteBookHistory(bookId: Int) {
        val uid = store.getBalance()
        val dao = (store.local.dbHolder.database as AppDatabase).bookHistoryDao()
        val db = dao.database
        db.assertNotSuspendingTransaction()
        val statement = dao.deleteStatement.acquire()
        statement.bindLong(1, bookId.toLong())
        statement.bindLong(2, uid.toLong())
        // The outer finally returns the pooled statement even if beginTransaction or the update
        // throws; endTransaction without setTransactionSuccessful rolls the delete back.
        try {
            db.beginTransaction()
            try {
                statement.executeUpdateDelete()
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        } finally {
            dao.deleteStatement.release(statement)
        }
        // A history_op without chapter is a delete, which the history push sends (readlog.delete).
        store.local.updateChapterProgress(uid, bookId, 0, 0)
    }

    /**
     * Emits the uid's 50 most recently read books that have a chapterId above 0, and re-queries
     * whenever extend_book changes. The shelf update marks and library progress are read inside
     * map at each emission, so a change only to those rows does not by itself cause a new
     * emission.
     */
    fun getBookHistorys(): Flowable<List<app.model.BookInfo>> {
        val uid = store.getBalance()
        val dao = (store.local.dbHolder.database as AppDatabase).extendBookDao()
        val query = RoomSQLiteQuery.acquire(
            "select * from extend_book where chapterId > 0 and uid=? order by readTime desc limit ?",
            2
        )
        query.bindLong(1, uid.toLong())
        query.bindLong(2, 50L)
        val library = (store.local.dbHolder.database as AppDatabase).libraryDao()
        val shelf = (store.local.dbHolder.database as AppDatabase).bookWhiteListDao()
        return RxRoom.createFlowable(dao.__db, arrayOf("extend_book"), ExtendBookQueryCallable(dao, query, 0))
            .map { books ->
                // The update mark is the shelf row's, as on the shelf (Book2.hasUpdate).
                val updated = shelf.getShelfBooks(uid).filter { it.bookUpdateState }.map { it.bookId }.toSet()
                // For a book 7 with no library row, progress is the zeroed BookExtension, so
                // toShelfBook receives a readTime of 0.
                books.map {
                    // The reading progress is the book's library row; a book without one has none yet.
                    val progress = library.get(uid, it.bookId)?.toDomain()
                        ?: BookExtension(it.bookId, 0, 0, 0, "", 0L, false, false, uid, false, "", "")
                    app.model.BookInfo(it.toShelfBook(progress.readTime).copy(hasUpdate = it.bookId in updated), progress)
                }
            }
    }

    /** The stored book with its reading progress (the shelf's long-press dialog). */
    fun getBook(bookId: Int): Single<app.model.BookInfo> =
        Single.fromCallable {
            // Runs on an io thread; the stored book is looked up by id alone, and only the
            // progress is keyed by uid.
            val uid = store.getBalance()
            val database = store.local.dbHolder.database as AppDatabase
            val book = database.bookDao().findById(bookId)
            val progress = database.libraryDao().get(uid, bookId)?.toDomain()
                ?: BookExtension(bookId, 0, 0, 0, "", 0L, false, false, uid, false, "", "")
            app.model.BookInfo(book.toShelfBook(progress.readTime), progress)
        }.subscribeOn(Schedulers.io())
    /** The recently read books (as getBookHistorys) with the reader's progress in each. */
    fun readLogs(): Flowable<List<app.model.BookInfo>> {
        // Differs from getBookHistorys in two ways: books without a library row are dropped
        // instead of getting an empty extension, and toAppBook is used without any update mark.
        val uid = store.getBalance()
        val database = store.local.dbHolder.database as AppDatabase
        val dao = database.extendBookDao()
        val query = RoomSQLiteQuery.acquire(
            "select * from extend_book where chapterId > 0 and uid=? order by readTime desc limit ?",
            2
        )
        query.bindLong(1, uid.toLong())
        query.bindLong(2, 50L)
        return RxRoom.createFlowable(dao.__db, arrayOf("extend_book"), ExtendBookQueryCallable(dao, query, 0))
            .map { books ->
                books.mapNotNull { book ->
                    database.libraryDao().get(uid, book.bookId)?.let { app.model.BookInfo(book.toAppBook(), it.toDomain()) }
                }
            }
    }

    /** Clears the shelf's update marks (bookUpdateState) of the current user's books. */
    fun clearShelfUpdateMarks() {
        // Synchronous; the badge statement binds only the uid and runs in its own transaction,
        // with release in the outer finally.
        val dao = (store.local.dbHolder.database as AppDatabase).bookWhiteListDao()
        val db = dao.database
        db.assertNotSuspendingTransaction()
        val statement = dao.updateBadgeStatement.acquire()
        statement.bindLong(1, store.getBalance().toLong())
        try {
            db.beginTransaction()
            try {
                statement.executeUpdateDelete()
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        } finally {
            dao.updateBadgeStatement.release(statement)
        }
    }

    fun getAutoSubscribe(): Flowable<List<Book>> {
        // If the local source completes without emitting, defaultIfEmpty emits this one empty list
        // instead.
        val list = emptyList<Book>()
        return store.local.getAutoSubscribe(store.getBalance())
            .map { books -> books.map { it.toDomain() } }
            .defaultIfEmpty(list)
    }

    fun getCachedChapterIds(bookId: Int) =
        RxStore.createFlowable("cached_chapter_ids") { store.local.getCachedChapterIds(bookId) }

    fun getBookLibrary(): Flowable<List<Book>> {
        // Favourites are ordered by readTime, with ties broken by favTime, both newest first; the
        // list re-emits on any extend_book change.
        val uid = store.getBalance()
        val dao = (store.local.dbHolder.database as AppDatabase).extendBookDao()
        val query = RoomSQLiteQuery.acquire(
            "select * from extend_book where favorite = 1 and uid=? order by readTime desc, favTime desc",
            1
        )
        query.bindLong(1, uid.toLong())
        return RxRoom.createFlowable(dao.__db, arrayOf("extend_book"), ExtendBookQueryCallable(dao, query, 1))
            .map { books -> books.map { it.toDomain() } }
    }

    fun getHistoryOps(): ArrayList<HistoryOp> {
        // A synchronous read of the uid's history_op rows in descending id order. Each row is
        // mapped into a HistoryOp for the history push.
        val uid = store.getBalance()
        val dao = (store.local.dbHolder.database as AppDatabase).historyOpDao()
        val query = RoomSQLiteQuery.acquire("select * from `history_op` where uid=? order by id desc", 1)
        query.bindLong(1, uid.toLong())
        val db = dao.database
        db.assertNotSuspendingTransaction()
        val cursor: Cursor = com.facebook.appevents.l_2.s(db, query, false)
        val ops: ArrayList<HistoryOpEntity>
        try {
            val idIndex = com.facebook.appevents.i_2.i(cursor, "id")
            val uidIndex = com.facebook.appevents.i_2.i(cursor, "uid")
            val bookIdIndex = com.facebook.appevents.i_2.i(cursor, "bookId")
            val chapterIdIndex = com.facebook.appevents.i_2.i(cursor, "chapterId")
            val readTimeIndex = com.facebook.appevents.i_2.i(cursor, "readTime")
            // Sized to the cursor's row count before reading, since each row adds exactly one
            // entity.
            ops = ArrayList(cursor.count)
            while (cursor.moveToNext()) {
                // The id column may be null; that null is kept here and becomes 0L in the result.
                val id = if (cursor.isNull(idIndex)) null else cursor.getLong(idIndex)
                ops.add(
                    HistoryOpEntity(
                        id,
                        cursor.getInt(uidIndex),
                        cursor.getInt(bookIdIndex),
                        cursor.getInt(chapterIdIndex),
                        cursor.getInt(readTimeIndex)
                    )
                )
            }
        } finally {
            // Closing the cursor and releasing the pooled query happen even if a column lookup or
            // row read throws.
            cursor.close()
            query.release()
        }
        // Rows come newest first, so only the latest operation per book is kept.
        val unique = ops.distinctBy { it.bookId }
        // For rows (id 9, book 3), (id 7, book 3) and (id 5, book 4), the result holds ops with
        // ids 9 and 5.
        return unique.mapTo(ArrayList(unique.size)) { op ->
            HistoryOp().apply {
                id = op.id ?: 0L
                bookId = op.bookId
                chapterId = op.chapterId
                readTime = op.readTime
            }
        }
    }

    fun clearHistory() {
        // Synchronous; runs the dao's clearStatement for the current uid in one transaction.
        val uid = store.getBalance()
        val dao = (store.local.dbHolder.database as AppDatabase).historyOpDao()
        val db = dao.database
        db.assertNotSuspendingTransaction()
        val statement = dao.clearStatement.acquire()
        statement.bindLong(1, uid.toLong())
        try {
            db.beginTransaction()
            try {
                statement.executeUpdateDelete()
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        } finally {
            dao.clearStatement.release(statement)
        }
    }

    fun reportReadingTime(
        bookId: Int,
        chapterId: Int,
        forceReport: Boolean
    ) =
        // ReadingTimeReporter reads the chapter's reading time and reports it (or fails on 0).
        @Suppress("UNCHECKED_CAST")
        (Single.defer { ReadingTimeReporter(this, bookId, chapterId, forceReport).call() as Single<ReadingReportModel> })
            .subscribeOn(Schedulers.io())
            .resolve()

    fun getBatchSubscribeCount() =
        store.network.client.api.value.getBatchSubscribeCount()
            .map { it.toDomain() }
            .compose(ExceptionTransform())

    fun getBatchSubscribeInfo(
        chapterBatch: Int,
        chapterIds: IntArray
    ) =
        store.network.client.api.value.getBatchSubscribeInfo(
            ChapterBatchModel(chapterBatch, chapterIds)
        ).map { it.toDomain() }.compose(ExceptionTransform())

    /**
     * Requests pages of 15 entries, with nextId passed through as given.
     */
    fun getUserReadLog(nextId: String) =
        store.network.client.api.value
            .pullReadLogs(nextId, 15)
            .resolve()
            .map { it.toDomain() }

    /**
     * Unlike the other read-log calls, errors here go through neither resolve nor
     * ExceptionTransform.
     */
    fun deleteCloudHistory(books: List<String>) =
        store.network.client.api.value
            .deleteReadLogs(HistoryCloudDelete(books.toTypedArray()))
            .map { it.toDomain() }

    /**
     * Requests the first page by passing "0" as the next id, with 15 entries. The page is stored
     * locally inside map, on the thread delivering the response, before it is converted.
     */
    fun pullCloudHistory() = store.network.client.api.value.pullReadLogs(
        "0", 15
    ).resolve().map { page ->
        store.local.saveCloudHistory(page)
        page.toDomain()
    }

    /**
     * Sends the ids to save and to delete in one request; the shelf that comes back is stored
     * locally before each item is mapped.
     */
    fun pullCloudShelf(save: IntArray, del: IntArray) =
        store.network.client.api.value
            .syncShelf(ShelfSyncModel(save, del))
            .resolve()
            .map { shelf ->
                store.local.saveCloudShelf(shelf)
                shelf.map { it.toDomain() }
            }

    fun saveCloudHistory(books: ArrayList<String>) = store.network.client.api.value
        .saveReadLogs(HistoryCloudSave(books.toTypedArray()))
        .flatMap { message -> Single.just(message to books) }
        .map { it.first.toDomain() }

    /**
     * Blocks an io thread on a one-id batch and takes its first book. An empty batch makes first()
     * throw NoSuchElementException, which fromCallable delivers as an error.
     */
    fun loadBookShelf(bookId: Int, forceRefresh: Boolean) =
        Single.fromCallable { getBookBatchShelf(intArrayOf(bookId), forceRefresh).blockingGet().first() }
            .subscribeOn(Schedulers.io())

    fun getReadLog(bookId: Int) = store.network.client.api.value
        .getReadLog(bookId)
        .resolve()
        .map { it.toDomain() }

    fun getBookFreeInfo(bookId: Int) =
        store.network.client.api.value.getBookFreeInfo(bookId).map { it.toDomain() }.compose(
            ExceptionTransform()
        )

    fun getSubscriptionInfo(bookId: Int, chapterId: Int) =
        store.network.client.api.value.getChapterSubscribeTips(bookId, chapterId, true)
            .resolve()
            .map { it.toDomain() }

    fun getSubscriptionChapterIds(bookId: Int): Single<BookSubscription> {
        // When store.getBalance() is 0 or below, no request is made and the result carries a
        // default BookSubscriptionModel's chapterIds, freeLimitTime and wholeSubscrpition.
        return if (store.getBalance() <= 0) {
            val model = BookSubscriptionModel()
            val result = BookSubscription(model.chapterIds, model.freeLimitTime, model.wholeSubscrpition)
            Single.just(result)
        } else {
            store.network.client.api.value
                .getChapterSubscription(bookId, true)
                .resolve()
                .flatMap { model ->
                    Single.fromCallable {
                        // Saves the fetched subscription for bookId before mapping, so the local
                        // copy is written only on success.
                        store.local.saveSubscription(bookId, model)
                        model
                    }
                }
                .map { it.toDomain() }
        }
    }

    /**
     * Waits for the first extension, then blocks inside map on loadBookShelf(bookId, false),
     * yielding the pair (book, extension).
     */
    fun getBookAndExtension(bookId: Int) =
        loadBookExtension(bookId)
            .map { extension -> loadBookShelf(bookId, false).blockingGet() to extension }

    /**
     * Takes only the first value of the live getBookExtension stream and runs on an io thread.
     */
    fun loadBookExtension(bookId: Int) =
        Single.fromCallable { getBookExtension(bookId).blockingFirst() }
            .subscribeOn(Schedulers.io())

    /**
     * Runs synchronously. If the uid has a library row for bookId, a copy with the new favorite is
     * inserted, and then updateFavoriteStatement runs with 1 or 0, bookId and uid. In that case
     * let returns Unit, so updated is null only when no row exists.
     */
    fun setBookFavorite(bookId: Int, favorite: Boolean) {
        val uid = store.getBalance()
        val dao = (store.local.dbHolder.database as AppDatabase).libraryDao()
        val updated = dao.get(uid, bookId)?.let { entity ->
            dao.insert(entity.copy(favorite = favorite))
            val db = dao.database
            db.assertNotSuspendingTransaction()
            val statement = dao.updateFavoriteStatement.acquire()
            statement.bindLong(1, if (favorite) 1L else 0L)
            statement.bindLong(2, bookId.toLong())
            statement.bindLong(3, uid.toLong())
            try {
                db.beginTransaction()
                try {
                    statement.executeUpdateDelete()
                    db.setTransactionSuccessful()
                } finally {
                    db.endTransaction()
                }
            } finally {
                dao.updateFavoriteStatement.release(statement)
            }
        }
        if (updated == null) {
            // Only bookId, favorite and uid are set; every other column takes the BookReadRecord
            // defaults.
            dao.insert(BookReadRecord(bookId = bookId, favorite = favorite, userId = uid))
        }
    }

    /**
     * RxRoom.createFlowable emits once on subscribe and again on each library invalidation. Each
     * emission re-runs the same bound query through callable on an io thread, and the query is
     * acquired once here and reused for every emission. For a bookId of 12 with no row, every
     * emission is BookExtension(12, 0, ...) carrying the uid.
     */
    fun getBookExtension(bookId: Int): Flowable<BookExtension> {
        val uid = store.getBalance()
        val dao = (store.local.dbHolder.database as AppDatabase).libraryDao()
        val query = RoomSQLiteQuery.acquire("select * from library where bookId=? and uid=?", 2)
        query.bindLong(1, bookId.toLong())
        query.bindLong(2, uid.toLong())
        val callable = LibraryQueryCallable(dao, query, 0)
        val empty = BookExtension(bookId, 0, 0, 0, "", 0L, false, false, store.getBalance(), false, "", "")
        // Re-read on every library change; a missing row yields the empty extension.
        return RxRoom.createFlowable(dao.database, "library")
            .observeOn(Schedulers.io())
            .map { callable.call()?.toDomain() ?: empty }
            .defaultIfEmpty(empty)
    }

    /**
     * Fetches one page of topic data for projectId, with errors passed through resolve before
     * mapping.
     */
    fun getProjectUiData(
        projectId: Int,
        page: Int
    ) =
        store.network.client.api.value.getTopicData(projectId, page)
            .resolve()
            .map { it.toDomain() }
}
