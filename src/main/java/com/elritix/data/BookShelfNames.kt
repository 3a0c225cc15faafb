package com.elritix.data

import android.database.Cursor
import androidx.room.RoomSQLiteQuery
import androidx.room.RxRoom
import app.model.Image
import app.model.ShelfGradeBook
import app.model2.BookBadge
import app.model2.BookShelfFolderRelation
import app.model2.BookShelfItem
import app.util4.BookShelfDao
import com.elritix.data.database.AppDatabase
import com.elritix.data.network.ApiService
import com.elritix.data.network.model.MessageModel
import com.elritix.data.network.model.ShelfGradeBookModel
import com.elritix.data.database.LocalProvider
import io.reactivex.Flowable
import io.reactivex.Single

// Names the bookshelf repository uses, over the REST service and the shelf tables.

/** Shelf rows of [uid] in the default folder (top == 2). */
fun BookShelfDao.getDefaultFolder(uid: Int): Single<List<BookShelfItem>> =
    Single.fromCallable { getShelfBooks(uid).filter { it.top == 2 } }

/** A shelf row is handed out as it is stored. */
fun BookShelfItem.toDomain(): BookShelfItem = this

/** The library suggestions of a channel (v1/bookshelf.gradeBook). */
fun ApiService.getShelfGradeBook(section: Int) = getShelfGradeBooks(section)

fun ShelfGradeBookModel.toDomain(): ShelfGradeBook =
    ShelfGradeBook(bookId, bookName, sectionId, Image(bookCover.vert), badgeText, badgeColor, groupId)

/** Marks a suggested book as not wanted (v1/bookshelf.gradeDislike). */
fun ApiService.markUnlikeRecommendBook(bookId: Int, section: Int) = dislikeShelfGradeBook(bookId, section)

/** Whether the server took the request (code 0). */
val MessageModel.success: Boolean?
    get() = code == 0

/** The extend_book_shelf view: shelf rows joined with the reading record of their book. */
class ExtendBookShelfDao(val database: AppDatabase) {

    /** The ids of the user's shelf rows for [bookId]; empty when the book is not on the shelf. */
    fun getBookShelf(uid: Int, bookId: Int): Flowable<List<Int>> =
        RxRoom.createFlowable(database, arrayOf("extend_book_shelf")) {
            val query = RoomSQLiteQuery.acquire(
                "select bookId from extend_book_shelf where userId=? and bookId=?", 2
            )
            query.bindLong(1, uid.toLong())
            query.bindLong(2, bookId.toLong())
            val cursor = database.query(query)
            try {
                val ids = ArrayList<Int>(cursor.count)
                while (cursor.moveToNext()) ids.add(cursor.getInt(0))
                ids
            } finally {
                cursor.close()
                query.release()
            }
        }

    /** The user's books (bookId > 0) with their reading records, last read first. */
    fun getBookShelfSortByTime(uid: Int): Flowable<List<BookShelfFolderRelation>> =
        RxRoom.createFlowable(database, arrayOf("extend_book_shelf")) {
            val query = RoomSQLiteQuery.acquire(
                "select * from extend_book_shelf where userId=? and bookId > 0 order by readTime desc", 1
            )
            query.bindLong(1, uid.toLong())
            val cursor = database.query(query)
            try {
                val rows = ArrayList<BookShelfFolderRelation>(cursor.count)
                while (cursor.moveToNext()) {
                    rows.add(
                        BookShelfFolderRelation(
                            readShelfItem(cursor),
                            cursor.getInt(cursor.getColumnIndexOrThrow("chapterId")),
                            cursor.getInt(cursor.getColumnIndexOrThrow("chapterPosition")),
                            cursor.getInt(cursor.getColumnIndexOrThrow("indexPosition")),
                            cursor.getString(cursor.getColumnIndexOrThrow("chapterTitle")),
                            cursor.getLong(cursor.getColumnIndexOrThrow("readTime")),
                            cursor.getInt(cursor.getColumnIndexOrThrow("favorite")) != 0,
                            cursor.getInt(cursor.getColumnIndexOrThrow("autoSubscribe")) != 0,
                            cursor.getLong(cursor.getColumnIndexOrThrow("favTime"))
                        )
                    )
                }
                rows
            } finally {
                cursor.close()
                query.release()
            }
        }

    // The book_shelf columns come first in the view, so their names find the shelf's values.
    private fun readShelfItem(cursor: Cursor): BookShelfItem {
        val vert = cursor.getColumnIndexOrThrow("vert")
        return BookShelfItem(
            userId = cursor.getInt(cursor.getColumnIndexOrThrow("userId")),
            sectionId = cursor.getInt(cursor.getColumnIndexOrThrow("sectionId")),
            bookStatus = cursor.getInt(cursor.getColumnIndexOrThrow("bookStatus")),
            bookUpdate = cursor.getLong(cursor.getColumnIndexOrThrow("bookUpdate")),
            bookChapters = cursor.getInt(cursor.getColumnIndexOrThrow("bookChapters")),
            lastChapterId = cursor.getInt(cursor.getColumnIndexOrThrow("lastChapterId")),
            lastChapterTitle = cursor.getString(cursor.getColumnIndexOrThrow("lastChapterTitle")),
            isGive = cursor.getInt(cursor.getColumnIndexOrThrow("isGive")),
            bookId = cursor.getInt(cursor.getColumnIndexOrThrow("bookId")),
            bookName = cursor.getString(cursor.getColumnIndexOrThrow("bookName")),
            subClassName = cursor.getString(cursor.getColumnIndexOrThrow("subClassName")),
            vert = if (cursor.isNull(vert)) null else BookBadge(cursor.getString(vert)),
            badgeText = cursor.getString(cursor.getColumnIndexOrThrow("badgeText")),
            badgeColor = cursor.getString(cursor.getColumnIndexOrThrow("badgeColor")),
            tId = cursor.getString(cursor.getColumnIndexOrThrow("tId")),
            folderName = cursor.getString(cursor.getColumnIndexOrThrow("folderName")),
            orderFile = cursor.getFloat(cursor.getColumnIndexOrThrow("orderFile")),
            order = cursor.getFloat(cursor.getColumnIndexOrThrow("order")),
            top = cursor.getInt(cursor.getColumnIndexOrThrow("top")),
            createTime = cursor.getLong(cursor.getColumnIndexOrThrow("createTime")),
            bookUpdateState = cursor.getInt(cursor.getColumnIndexOrThrow("bookUpdateState")) != 0
        )
    }
}

/** The extend_book_shelf queries of the database. */
fun AppDatabase.extendBookShelfDao(): ExtendBookShelfDao = ExtendBookShelfDao(this)

/** A shelf book with its reading record, as the shelf screen lists it. */
fun BookShelfFolderRelation.toDomain(): BookShelfFolderRelation = this

/** The book, fetched and stored; the stored row when the fetch fails and one is kept. */
fun fetchShelfBook(repository: BookShelfDataRepository, bookId: Int): Single<model.Book> {
    val local = repository.coreStore.database
    return repository.coreStore.network.api.api.getBookDetail(bookId, null)
        .map { model -> local.saveBookInfo(model.toEntity()) }
        .onErrorResumeNext { error: Throwable ->
            val stored = local.appDatabase.bookDao().queryLibraryBookId(bookId)
            if (stored != null) Single.just(stored) else Single.error(error)
        }
        .map { it.toDomain() }
}

/** Renumbers the shelf order of [uid] once either order counter reaches 10000. */
fun LocalProvider.refreshShelfOrder(uid: Int) {
    val dao = appDatabase.bookShelfDao()
    if (dao.getTotalOfBook(uid) >= 10000f || dao.getTotalOfUpdata(uid) >= 10000f) {
        appDatabase.runInTransaction { dao.resetOrder(uid) }
    }
}
