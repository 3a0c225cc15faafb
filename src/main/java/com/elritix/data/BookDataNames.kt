package com.elritix.data

import app.util4.LibraryRepository
import app.util4.MultiTaskHandler
import com.elritix.data.database.AppDatabase
import com.elritix.data.database.AppDatabase_Impl
import com.elritix.data.database.LocalProvider
import com.elritix.data.network.RemoteProvider
import com.elritix.data.network.model.BookModel

// Names the book repository and its tasks call on the providers and DAOs, joined to what holds them.

/** The books of the ids, fetched in one batch (network.getBookBatch). */
fun RemoteProvider.getBookBatch(bookIds: IntArray) = fetchBookBatch(bookIds)

/** Saves fetched books into the book table (local.saveBookShelf). */
fun LocalProvider.saveBookShelf(models: List<BookModel>, flag: Boolean) =
    saveBooks(ArrayList(models.map { it.toEntity() }), flag)

/** The user's books with auto-subscribe on, followed in the database (local.getAutoSubscribe). */
fun LocalProvider.getAutoSubscribe(uid: Int) = getAutoSubscribeBooks(uid)

/** Records that the user read up to the chapter: one history_op row, pushed later to the cloud history. */
fun LocalProvider.updateChapterProgress(uid: Int, bookId: Int, chapterId: Int, readTime: Int) {
    databaseManager.roomDatabase.openHelper.writableDatabase.execSQL(
        "insert into history_op (bookId, chapterId, readTime, uid) values (?, ?, ?, ?)",
        arrayOf<Any>(bookId, chapterId, readTime, uid)
    )
}

/** The library (read record) DAO: AppDatabase_Impl hands it out as adsConfigDao(). */
fun AppDatabase.readRecordDao(): LibraryRepository = adsConfigDao()

/** The bookmark DAO's database and its bookmark insertion adapter. */
val MultiTaskHandler.db: AppDatabase_Impl
    get() = first as AppDatabase_Impl

val MultiTaskHandler.insertionAdapter: androidx.work.impl.model.b_2
    get() = androidx.work.impl.model.b_2(db, 21)

/** The bookmark DAO's statement that removes a bookmark at a position. */
val MultiTaskHandler.statusStatement: local.BookmarkStatusStatement
    get() = local.BookmarkStatusStatement(db)

/** A library row as the reader's book extension (chapter read last, favorite, auto-subscribe). */
fun app.model2.BookReadRecord.toDomain() = with(kotlin.reflect.v_2) { mapChapterEntity }

/** Stores the pulled cloud history: each entry becomes (or updates) the user's library row of its book. */
fun LocalProvider.saveCloudHistory(page: com.elritix.data.network.model.PaginationModel<com.elritix.data.network.model.ReadLogItemModel>) {
    val uid = androidx.credentials.v_2.H()
    val dao = (databaseManager.roomDatabase as AppDatabase).libraryDao()
    page.data.forEach { item ->
        val record = dao.get(uid, item.bookId) ?: app.model2.BookReadRecord(bookId = item.bookId, userId = uid)
        dao.insert(
            record.copy(
                chapterId = item.chapterId, indexPosition = item.position, chapterTitle = item.chapterTitle,
                readTime = item.readTime.toLong()
            )
        )
    }
}

/** Stores the chapters the user bought of a book in the subscribe table (entire marks a whole-book purchase). */
fun LocalProvider.saveSubscription(bookId: Int, model: com.elritix.data.network.model.BookSubscriptionModel) {
    val uid = androidx.credentials.v_2.H()
    val db = databaseManager.roomDatabase.openHelper.writableDatabase
    model.chapterIds.forEach { chapterId ->
        db.execSQL(
            "insert or replace into subscribe (bookId, chapterId, entire, userId) values (?, ?, ?, ?)",
            arrayOf<Any>(bookId, chapterId, if (model.wholeSubscrpition) 1 else 0, uid)
        )
    }
}

/** Stores the synced cloud shelf: each book becomes the user's shelf row (favorite time as its creation time). */
fun LocalProvider.saveCloudShelf(shelf: List<com.elritix.data.network.model.CloudShelfModel>) {
    val uid = androidx.credentials.v_2.H()
    val items = ArrayList(shelf.map {
        app.model2.BookShelfItem(
            userId = uid, bookId = it.bookId, bookName = it.bookName, bookUpdate = it.bookUpdate,
            lastChapterId = it.lastChapterId, lastChapterTitle = it.lastChapterTitle, isGive = it.isGive,
            vert = it.cover?.let { cover -> app.model2.BookBadge(cover.vert) }, createTime = it.favTime, tId = it.bookId.toString()
        )
    })
    syncBookShelf(items, uid).blockingGet()
}

/** The ids of the chapters kept in the book's chapter store (saved as the reader fetches them). */
fun LocalProvider.getCachedChapterIds(bookId: Int): Set<Int> =
    com.elritix.data.cache.CacheClient.mmkvForBook(bookId).allKeys()?.mapNotNull { it.toIntOrNull() }?.toSet() ?: emptySet()

/** The stored show time of a user action dialog (0 = never shown). */
fun List<*>.toUserActionShowTime() =
    (firstOrNull() as app.model2.ShowTimeModel?).let { app.model.UserActionShowTime(it?.id ?: 0, it?.showTime ?: 0) }

/** A stored book as the screens' book (app.model.Book); the reader's read time comes with the progress. */
fun app.model2.BookEntity.toAppBook() = app.model.Book(
    bookId, name, chapterCount, authorName, authorId, cover, caption, shortCaption, category, subcategory,
    lastChapterId, lastChapterTitle, chapterUpdateTime, voteNumber, readNumber, status, label, bookTag,
    wordCount, sectionId, if (entireSubscribe) 1 else 0, bookUpdateTime, 0L, "", false, score, evaluation, 0,
    tags, ageClass.toIntOrNull() ?: 0, copyright, "", isOriginal
)
