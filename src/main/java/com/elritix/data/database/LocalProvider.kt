/*
 * Gives the data layer blocking and reactive access to the app's Room database through one
 * DatabaseHolder. Most methods cast the holder's database to AppDatabase, take a DAO and either
 * call it or drive its generated statements, queries and insertion adapters directly. Writes
 * follow one pattern: assert no suspending transaction, begin, run, mark success, and end in
 * finally, with pooled statements and queries released afterwards. Shelf methods derive order
 * values from counters and merge a cloud shelf list with local favorites, writing on the io
 * scheduler through RxJava Single. Reactive reads use RxRoom flowables that re-run their query
 * when a listed table changes.
 */
package com.elritix.data.database

import androidx.room.RoomSQLiteQuery
import androidx.room.RxRoom
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import app.util4.BookDaoImpl
import app.util4.DatabaseHolder
import app.util4.TaggedHolder
import androidx.room.RoomDatabase
import app.util4.LibraryQueryCallable
import app.util4.UserQueryCallable
import app.model2.BookBadge
import app.model2.BookEntity
import app.model2.BookReadRecord
import app.model2.BookShelfItem
import app.model2.BookshelfEntry
import app.model2.CommentLike
import app.model2.MarkedItem
import app.model2.ShowTimeModel
import app.model2.User
import app.model2.UserEvent
import app.model2.UserRecord

/**
 * Keeps one DatabaseHolder for its whole life and reads db.roomDatabase on every call, so each `as
 * AppDatabase` cast throws ClassCastException if the holder carries another RoomDatabase subclass.
 */
class LocalProvider(private val db: DatabaseHolder) {

    /** The holder the app's start builds (its value is the database). */
    constructor(holder: TaggedHolder) : this(DatabaseHolder(holder.value as RoomDatabase))

    /**
     * Hands back the same holder reference the provider was built with.
     */
    val databaseManager: DatabaseHolder
        get() = db

    /**
     * The UserEvent gets a null first argument and the four ints in the order given, and is
     * written through the DAO's generated insertion adapter inside its own transaction.
     */
    fun addUserEvent(firstValue: Int, secondValue: Int, thirdValue: Int, fourthValue: Int) {
        val userEventDao = (db.roomDatabase as AppDatabase).userEventDao()
        val event = UserEvent(null, firstValue, secondValue, thirdValue, fourthValue)
        val roomDb = userEventDao.__db
        // Room throws here if the thread is inside a suspending transaction, so this blocking path
        // must run outside one.
        roomDb.assertNotSuspendingTransaction()
        roomDb.beginTransaction()
        try {
            userEventDao.__insertionAdapterOfUserEvent.insert(event)
            // If insert throws, this line is skipped and endTransaction in finally rolls back, so
            // a failed insert leaves nothing written.
            roomDb.setTransactionSuccessful()
        } finally {
            roomDb.endTransaction()
        }
    }

    fun addUserRecord(firstValue: Int, secondValue: Int, thirdValue: Int) {
        val userRecordDao = (db.roomDatabase as AppDatabase).userRecordDao()
        // The first two values swap places: for arguments 1, 2, 3 the record is built as
        // UserRecord(null, 2, 1, 3).
        val record = UserRecord(null, secondValue, firstValue, thirdValue)
        val roomDb = userRecordDao.__db
        roomDb.assertNotSuspendingTransaction()
        roomDb.beginTransaction()
        try {
            userRecordDao.__insertionAdapterOfUserRecord.insert(record)
            roomDb.setTransactionSuccessful()
        } finally {
            roomDb.endTransaction()
        }
    }

    //=================新书架管理==========================//

    fun updateBookShelfItem(book: BookEntity, uid: Int, folderName: String) {
        // A book is added only when queryBook finds no row for this uid and the book id as text.
        // An existing shelf item is left as it is and not refreshed.
        val appDatabase = db.roomDatabase as AppDatabase
        val shelfItem = appDatabase.bookShelfDao().queryBook(uid, book.bookId.toString())
        // Both counters are read before any reset, so the new item's orderFile and order come from
        // these values even when resetOrder runs below.
        val totalOfBook = appDatabase.bookShelfDao().getTotalOfBook(uid)
        val totalOfUpdate = appDatabase.bookShelfDao().getTotalOfUpdata(uid)
        // Order values are reset only when the book is not yet on the shelf and either counter has
        // reached 10000. For example, totalOfBook at 10000 triggers resetOrder. A book already on
        // the shelf skips this step.
        if (shelfItem == null && (totalOfUpdate >= 10000f || totalOfBook >= 10000f)) {
            // The reset commits in its own transaction before the insert further down begins.
            appDatabase.runInTransaction(Runnable {
                (db.roomDatabase as AppDatabase).bookShelfDao().resetOrder(uid)
            })
        }
        if (shelfItem == null) {
            // Worked example: with totalOfBook 3 and totalOfUpdate 7, the new item gets orderFile
            // 4 and order 8, one above each counter.
            val temp = BookShelfItem().apply {
                userId = uid
                sectionId = book.sectionId
                bookUpdate = book.bookUpdateTime
                bookStatus = book.status
                bookChapters = book.chapterCount
                lastChapterId = book.lastChapterId
                lastChapterTitle = book.lastChapterTitle
                bookId = book.bookId
                bookName = book.name
                subClassName = book.subcategory
                vert = book.cover
                // tId holds the book id as text, the same key queryBook is given above.
                tId = book.bookId.toString()
                this.folderName = folderName
                orderFile = totalOfBook + 1f
                order = totalOfUpdate + 1f
                // top 0 keeps this item out of queryTopFolderName and queryTopBook, which match
                // only top 2.
                top = 0
                // Seconds since the epoch, not milliseconds, the same unit insertOrUpdate uses for
                // bookUpdateTime.
                createTime = System.currentTimeMillis() / 1000L
                bookUpdateState = false
            }
            appDatabase.bookShelfDao().insert(temp)
        }
    }

    /**
     * Merges the local favorite books with the cloud shelf: local-only books first,
     * then cloud-only items, then books present in both.
     */
    fun bookShelfMigration(could: ArrayList<BookShelfItem>, uid: Int): Single<ArrayList<BookShelfItem>> {
        // The favorites read below runs at once on the calling thread. Only the inserts inside the
        // returned Single's map run on the io scheduler, and only when it is subscribed.
        val appDatabase = db.roomDatabase as AppDatabase
        val extendBookDao = appDatabase.extendBookDao()
        // Local favorites of this uid, oldest readTime first, with favTime breaking ties. This
        // order carries into the local-only and matched lists below.
        val roomQuery = RoomSQLiteQuery.acquire(
                "select * from extend_book where favorite = 1 and uid=? order by readTime asc, favTime asc", 1)
        roomQuery.bindLong(1, uid.toLong())
        val roomDb = extendBookDao.__db
        roomDb.assertNotSuspendingTransaction()
        val cursor = query(roomDb, roomQuery, false)
        val entries = try {
            // Every column index is resolved once before the loop. getColumnIndexOrThrow throws
            // IllegalArgumentException when a name is absent, and the finally block still closes
            // the cursor.
            val bookIdIndex = getColumnIndexOrThrow(cursor, "bookId")
            val chapterIdIndex = getColumnIndexOrThrow(cursor, "chapterId")
            val chapterPositionIndex = getColumnIndexOrThrow(cursor, "chapterPosition")
            val indexPositionIndex = getColumnIndexOrThrow(cursor, "indexPosition")
            val chapterTitleIndex = getColumnIndexOrThrow(cursor, "chapterTitle")
            val readTimeIndex = getColumnIndexOrThrow(cursor, "readTime")
            val favoriteIndex = getColumnIndexOrThrow(cursor, "favorite")
            val autoSubscribeIndex = getColumnIndexOrThrow(cursor, "autoSubscribe")
            val favTimeIndex = getColumnIndexOrThrow(cursor, "favTime")
            val isGiveIndex = getColumnIndexOrThrow(cursor, "isGive")
            val uidIndex = getColumnIndexOrThrow(cursor, "uid")
            val badgeTextIndex = getColumnIndexOrThrow(cursor, "badgeText")
            val badgeColorIndex = getColumnIndexOrThrow(cursor, "badgeColor")
            val firstChapterIdIndex = getColumnIndexOrThrow(cursor, "firstChapterId")
            // The result carries a second column named bookId:1. Its value is passed as the second
            // argument of BookshelfEntry, while the plain bookId column feeds the BookEntity.
            val entryBookIdIndex = getColumnIndexOrThrow(cursor, "bookId:1")
            val nameIndex = getColumnIndexOrThrow(cursor, "name")
            val chapterCountIndex = getColumnIndexOrThrow(cursor, "chapterCount")
            val authorNameIndex = getColumnIndexOrThrow(cursor, "authorName")
            val authorIdIndex = getColumnIndexOrThrow(cursor, "authorId")
            val captionIndex = getColumnIndexOrThrow(cursor, "caption")
            val shortCaptionIndex = getColumnIndexOrThrow(cursor, "shortCaption")
            val categoryIndex = getColumnIndexOrThrow(cursor, "category")
            val subcategoryIndex = getColumnIndexOrThrow(cursor, "subcategory")
            val lastChapterIdIndex = getColumnIndexOrThrow(cursor, "lastChapterId")
            val lastChapterTitleIndex = getColumnIndexOrThrow(cursor, "lastChapterTitle")
            val chapterUpdateTimeIndex = getColumnIndexOrThrow(cursor, "chapterUpdateTime")
            val voteNumberIndex = getColumnIndexOrThrow(cursor, "voteNumber")
            val readNumberIndex = getColumnIndexOrThrow(cursor, "readNumber")
            val statusIndex = getColumnIndexOrThrow(cursor, "status")
            val labelIndex = getColumnIndexOrThrow(cursor, "label")
            val tagsIndex = getColumnIndexOrThrow(cursor, "tags")
            val wordCountIndex = getColumnIndexOrThrow(cursor, "wordCount")
            val sectionIdIndex = getColumnIndexOrThrow(cursor, "sectionId")
            val entireSubscribeIndex = getColumnIndexOrThrow(cursor, "entireSubscribe")
            val bookUpdateTimeIndex = getColumnIndexOrThrow(cursor, "bookUpdateTime")
            val chapterLatestUpdateIndex = getColumnIndexOrThrow(cursor, "chapterLatestUpdate")
            val evaluationIndex = getColumnIndexOrThrow(cursor, "evaluation")
            val bookUpdateStateIndex = getColumnIndexOrThrow(cursor, "bookUpdateState")
            val scoreIndex = getColumnIndexOrThrow(cursor, "score")
            val bookTagIndex = getColumnIndexOrThrow(cursor, "bookTag")
            val createTimeIndex = getColumnIndexOrThrow(cursor, "createTime")
            val copyrightIndex = getColumnIndexOrThrow(cursor, "copyright")
            val isOriginalIndex = getColumnIndexOrThrow(cursor, "isOriginal")
            val ageClassIndex = getColumnIndexOrThrow(cursor, "ageClass")
            val authorHomeLinkIndex = getColumnIndexOrThrow(cursor, "authorHomeLink")
            val vipBookLabelIndex = getColumnIndexOrThrow(cursor, "vipBookLabel")
            val vertIndex = getColumnIndexOrThrow(cursor, "vert")
            // Sized to the row count up front. No favorites gives an empty list, and the merge
            // then keeps only the cloud items.
            val list = ArrayList<BookshelfEntry>(cursor.count)
            while (cursor.moveToNext()) {
                val chapterId = cursor.getInt(chapterIdIndex)
                val chapterPosition = cursor.getInt(chapterPositionIndex)
                val indexPosition = cursor.getInt(indexPositionIndex)
                val chapterTitle = cursor.getString(chapterTitleIndex)
                val readTime = cursor.getLong(readTimeIndex)
                val favorite = cursor.getInt(favoriteIndex) != 0
                val autoSubscribe = cursor.getInt(autoSubscribeIndex) != 0
                val favTime = cursor.getLong(favTimeIndex)
                val isGive = cursor.getInt(isGiveIndex)
                val entryUid = cursor.getInt(uidIndex)
                val badgeText = cursor.getString(badgeTextIndex)
                val badgeColor = cursor.getString(badgeColorIndex)
                val firstChapterId = cursor.getInt(firstChapterIdIndex)
                val entryBookId = cursor.getInt(entryBookIdIndex)
                val bookId = cursor.getInt(bookIdIndex)
                val name = cursor.getString(nameIndex)
                val chapterCount = cursor.getInt(chapterCountIndex)
                val authorName = cursor.getString(authorNameIndex)
                val authorId = cursor.getInt(authorIdIndex)
                val caption = cursor.getString(captionIndex)
                val shortCaption = cursor.getString(shortCaptionIndex)
                val category = cursor.getString(categoryIndex)
                val subcategory = cursor.getString(subcategoryIndex)
                val lastChapterId = cursor.getInt(lastChapterIdIndex)
                val lastChapterTitle = cursor.getString(lastChapterTitleIndex)
                val chapterUpdateTime = cursor.getLong(chapterUpdateTimeIndex)
                val voteNumber = cursor.getInt(voteNumberIndex)
                val readNumber = cursor.getInt(readNumberIndex)
                val status = cursor.getInt(statusIndex)
                val label = cursor.getString(labelIndex)
                val tags = cursor.getString(tagsIndex)
                val wordCount = cursor.getInt(wordCountIndex)
                val sectionId = cursor.getInt(sectionIdIndex)
                val entireSubscribe = cursor.getInt(entireSubscribeIndex) != 0
                val bookUpdateTime = cursor.getLong(bookUpdateTimeIndex)
                val chapterLatestUpdate = cursor.getLong(chapterLatestUpdateIndex)
                val evaluation = cursor.getString(evaluationIndex)
                val bookUpdateState = cursor.getInt(bookUpdateStateIndex) != 0
                val score = cursor.getFloat(scoreIndex)
                val bookTag = cursor.getString(bookTagIndex)
                val createTime = cursor.getLong(createTimeIndex)
                val copyright = cursor.getString(copyrightIndex)
                val isOriginal = cursor.getInt(isOriginalIndex)
                val ageClass = cursor.getString(ageClassIndex)
                val authorHomeLink = cursor.getString(authorHomeLinkIndex)
                val vipBookLabel = cursor.getInt(vipBookLabelIndex)
                // vert is the only column checked for SQL NULL here. A NULL gives a null BookBadge
                // instead of a badge wrapping a null string.
                val vert = if (!cursor.isNull(vertIndex)) {
                    BookBadge(cursor.getString(vertIndex))
                } else {
                    null
                }
                val book = BookEntity(bookId, name, chapterCount, authorName, authorId, vert, caption, shortCaption,
                        category, subcategory, lastChapterId, lastChapterTitle, chapterUpdateTime, voteNumber,
                        readNumber, status, label, tags, wordCount, sectionId, entireSubscribe, bookUpdateTime,
                        chapterLatestUpdate, evaluation, bookUpdateState, score, bookTag, createTime, copyright,
                        isOriginal, ageClass, authorHomeLink, vipBookLabel)
                list.add(BookshelfEntry(book, entryBookId, chapterId, chapterPosition, indexPosition, chapterTitle,
                        readTime, favorite, autoSubscribe, favTime, isGive, entryUid, badgeText, badgeColor,
                        firstChapterId))
            }
            // The list is the value of the try, so entries is assigned only after every row has
            // been read.
            list
        } finally {
            // Runs whether or not a lookup threw. release returns the RoomSQLiteQuery to Room's
            // pool, so roomQuery must not be touched after this.
            cursor.close()
            roomQuery.release()
        }

        val shelfItems = ArrayList<BookShelfItem>()
        // These are local entries whose id also appears in the cloud list; the local data wins and
        // the cloud copy of the book is dropped. Each check scans could, so the three passes cost
        // local times cloud comparisons.
        val matched = entries.filter { entry ->
            could.firstOrNull { entry.bookId == it.bookId } != null
        }.map { entry ->
            val book = entry.book
            // Positionally, folderName is empty, orderFile, order and top are 0, and the favorite
            // time becomes createTime. Only order and userId are overwritten later.
            BookShelfItem(uid, book.sectionId, book.status, book.bookUpdateTime, book.chapterCount,
                    book.lastChapterId, book.lastChapterTitle, entry.isGive, entry.bookId, book.name,
                    book.subcategory, book.cover, entry.badgeText, entry.badgeColor, entry.bookId.toString(), "",
                    0f, 0f, 0, entry.favTime, entry.book.bookUpdateState)
        }
        // These are cloud items with no local favorite of the same id. They are kept as the caller
        // passed them, and the same objects are changed in place further down.
        val cloudOnly = could.filter { item ->
            entries.firstOrNull { item.bookId == it.bookId } == null
        }
        // These are local favorites absent from the cloud list, built the same way as the matched
        // items.
        val localOnly = entries.filter { entry ->
            could.firstOrNull { entry.bookId == it.bookId } == null
        }.map { entry ->
            val book = entry.book
            BookShelfItem(uid, book.sectionId, book.status, book.bookUpdateTime, book.chapterCount,
                    book.lastChapterId, book.lastChapterTitle, entry.isGive, entry.bookId, book.name,
                    book.subcategory, book.cover, entry.badgeText, entry.badgeColor, entry.bookId.toString(), "",
                    0f, 0f, 0, entry.favTime, entry.book.bookUpdateState)
        }
        // Example: local favorites A and B with cloud items B and C give the list [A, C, B].
        shelfItems.addAll(localOnly)
        shelfItems.addAll(cloudOnly)
        shelfItems.addAll(matched)
        // The DAO value is the highest folder position stored for the uid, or 0 when it returns
        // null. New order values start one above it.
        val maxPosition = appDatabase.bookShelfDao().queryShelfFolderPosition(uid) ?: 0
        // Single.just captures the already built list, so the map inserts the same items again on
        // every subscription.
        return Single.just(shelfItems)
                .map {
                    val bookShelfDao = (db.roomDatabase as AppDatabase).bookShelfDao()
                    shelfItems.forEachIndexed { index, item ->
                        item.userId = uid
                        // Example: maxPosition 5 and three items give orders 6, 7 and 8 in list
                        // order. Every item, cloud-only ones included, is stamped with this uid.
                        item.order = (maxPosition + index + 1).toFloat()
                        // Each item is inserted separately, not inside one shared transaction.
                        bookShelfDao.insert(item)
                    }
                    shelfItems
                }
                .subscribeOn(Schedulers.io())
    }

    /**
     * Binds the id to the DAO's pooled delete statement and runs it in a transaction. The outer
     * finally returns the statement to its pool even when beginTransaction or the delete throws.
     */
    fun deleteBookRecord(id: Int) {
        val bookRecordDao = (db.roomDatabase as AppDatabase).bookRecordDao()
        val roomDb = bookRecordDao.__db
        roomDb.assertNotSuspendingTransaction()
        val preparedStmt = bookRecordDao.__preparedStmtOfDeleteBookRecord
        val statement = preparedStmt.acquire()
        statement.bindLong(1, id.toLong())
        try {
            roomDb.beginTransaction()
            try {
                statement.executeUpdateDelete()
                roomDb.setTransactionSuccessful()
            } finally {
                roomDb.endTransaction()
            }
        } finally {
            preparedStmt.release(statement)
        }
    }

    /**
     * Follows the same acquire, bind, transaction and release steps as deleteBookRecord, with
     * skuId as placeholder 1 and channel as placeholder 2.
     */
    fun deleteSubscribe(skuId: String, channel: String) {
        val subscribeDao = (db.roomDatabase as AppDatabase).subscribeDao()
        val roomDb = subscribeDao.__db
        roomDb.assertNotSuspendingTransaction()
        val preparedStmt = subscribeDao.__preparedStmtOfDeleteSubscribe
        val statement = preparedStmt.acquire()
        statement.bindString(1, skuId)
        statement.bindString(2, channel)
        try {
            roomDb.beginTransaction()
            try {
                statement.executeUpdateDelete()
                roomDb.setTransactionSuccessful()
            } finally {
                roomDb.endTransaction()
            }
        } finally {
            preparedStmt.release(statement)
        }
    }

    /**
     * The Flowable re-runs the library query whenever the library table changes and maps each list
     * of book ids to books through bookDao.queryBooks. A change to the book table alone triggers
     * no new emission.
     */
    fun getAutoSubscribeBooks(uid: Int): Flowable<List<BookEntity>> {
        val appDatabase = db.roomDatabase as AppDatabase
        val bookDao = appDatabase.bookDao()
        val libraryDao = appDatabase.libraryDao()
        val roomQuery = RoomSQLiteQuery.acquire(
                "select bookId from library where autoSubscribe!=0 and uid=? order by readTime desc", 1)
        roomQuery.bindLong(1, uid.toLong())
        val tableNames = arrayOf("library")
        val callable = LibraryQueryCallable(libraryDao, roomQuery, 1)
        return RxRoom.createFlowable(libraryDao.__db, tableNames, callable).map {
            bookDao.queryBooks(it)
        }
    }

    /**
     * When the library has no row, this falls back to a BookReadRecord built from the book id
     * alone, so callers never get null.
     */
    fun bookStatus(uid: Int, bookId: Int): BookReadRecord {
        val record = (db.roomDatabase as AppDatabase).libraryDao().queryBookStatus(uid, bookId)
        return record ?: BookReadRecord(bookId)
    }

    /**
     * 查询顶置收藏夹名
     */
    fun queryTopFolderName(uid: Int): String {
        // Reads folderName from the first row with top 2, the row addTopUser writes. No row and a
        // NULL name both come back as an empty string.
        val bookShelfDao = (db.roomDatabase as AppDatabase).bookShelfDao()
        val roomQuery = RoomSQLiteQuery.acquire("select folderName from book_shelf where userId=? and top == 2", 1)
        roomQuery.bindLong(1, uid.toLong())
        val roomDb = bookShelfDao.__db
        roomDb.assertNotSuspendingTransaction()
        val cursor = query(roomDb, roomQuery, false)
        val folderName = try {
            if (cursor.moveToFirst() && !cursor.isNull(0)) cursor.getString(0) else null
        } finally {
            cursor.close()
            roomQuery.release()
        }
        return folderName ?: ""
    }

    /**
     * 查询顶置书
     */
    fun queryTopBook(uid: Int): BookShelfItem? {
        // Only the first row with top 2 becomes a BookShelfItem, and null is returned when none
        // exists. The query has no order by, so with several matches SQLite decides which row
        // comes first.
        val bookShelfDao = (db.roomDatabase as AppDatabase).bookShelfDao()
        val roomQuery = RoomSQLiteQuery.acquire("select * from book_shelf where userId=? and top == 2", 1)
        roomQuery.bindLong(1, uid.toLong())
        val roomDb = bookShelfDao.__db
        roomDb.assertNotSuspendingTransaction()
        val cursor = query(roomDb, roomQuery, false)
        return try {
            val userIdIndex = getColumnIndexOrThrow(cursor, "userId")
            val sectionIdIndex = getColumnIndexOrThrow(cursor, "sectionId")
            val bookStatusIndex = getColumnIndexOrThrow(cursor, "bookStatus")
            val bookUpdateIndex = getColumnIndexOrThrow(cursor, "bookUpdate")
            val bookChaptersIndex = getColumnIndexOrThrow(cursor, "bookChapters")
            val lastChapterIdIndex = getColumnIndexOrThrow(cursor, "lastChapterId")
            val lastChapterTitleIndex = getColumnIndexOrThrow(cursor, "lastChapterTitle")
            val isGiveIndex = getColumnIndexOrThrow(cursor, "isGive")
            val bookIdIndex = getColumnIndexOrThrow(cursor, "bookId")
            val bookNameIndex = getColumnIndexOrThrow(cursor, "bookName")
            val subClassNameIndex = getColumnIndexOrThrow(cursor, "subClassName")
            val badgeTextIndex = getColumnIndexOrThrow(cursor, "badgeText")
            val badgeColorIndex = getColumnIndexOrThrow(cursor, "badgeColor")
            val tIdIndex = getColumnIndexOrThrow(cursor, "tId")
            val folderNameIndex = getColumnIndexOrThrow(cursor, "folderName")
            val orderFileIndex = getColumnIndexOrThrow(cursor, "orderFile")
            val orderIndex = getColumnIndexOrThrow(cursor, "order")
            val topIndex = getColumnIndexOrThrow(cursor, "top")
            val createTimeIndex = getColumnIndexOrThrow(cursor, "createTime")
            val bookUpdateStateIndex = getColumnIndexOrThrow(cursor, "bookUpdateState")
            val vertIndex = getColumnIndexOrThrow(cursor, "vert")
            if (cursor.moveToFirst()) {
                val userId = cursor.getInt(userIdIndex)
                val sectionId = cursor.getInt(sectionIdIndex)
                val bookStatus = cursor.getInt(bookStatusIndex)
                val bookUpdate = cursor.getLong(bookUpdateIndex)
                val bookChapters = cursor.getInt(bookChaptersIndex)
                val lastChapterId = cursor.getInt(lastChapterIdIndex)
                val lastChapterTitle = cursor.getString(lastChapterTitleIndex)
                val isGive = cursor.getInt(isGiveIndex)
                val bookId = cursor.getInt(bookIdIndex)
                val bookName = cursor.getString(bookNameIndex)
                val subClassName = cursor.getString(subClassNameIndex)
                val badgeText = cursor.getString(badgeTextIndex)
                val badgeColor = cursor.getString(badgeColorIndex)
                val tId = cursor.getString(tIdIndex)
                val folderName = cursor.getString(folderNameIndex)
                val orderFile = cursor.getFloat(orderFileIndex)
                val order = cursor.getFloat(orderIndex)
                val top = cursor.getInt(topIndex)
                val createTime = cursor.getLong(createTimeIndex)
                val bookUpdateState = cursor.getInt(bookUpdateStateIndex) != 0
                val vert = if (!cursor.isNull(vertIndex)) {
                    BookBadge(cursor.getString(vertIndex))
                } else {
                    null
                }
                BookShelfItem(userId, sectionId, bookStatus, bookUpdate, bookChapters, lastChapterId,
                        lastChapterTitle, isGive, bookId, bookName, subClassName, vert, badgeText, badgeColor, tId,
                        folderName, orderFile, order, top, createTime, bookUpdateState)
            } else {
                null
            }
        } finally {
            cursor.close()
            roomQuery.release()
        }
    }

    /**
     * A missing comment_like row reads as false, the same as a stored false like flag.
     */
    fun isLike(id: Int): Boolean {
        val commentLikeDao = (db.roomDatabase as AppDatabase).commentLikeDao()
        val roomQuery = RoomSQLiteQuery.acquire("select * from comment_like where id=?", 1)
        roomQuery.bindLong(1, id.toLong())
        val roomDb = commentLikeDao.__db
        roomDb.assertNotSuspendingTransaction()
        val cursor = query(roomDb, roomQuery, false)
        val commentLike = try {
            val idIndex = getColumnIndexOrThrow(cursor, "id")
            val likeIndex = getColumnIndexOrThrow(cursor, "like")
            if (cursor.moveToFirst()) {
                CommentLike(cursor.getInt(idIndex), cursor.getInt(likeIndex) != 0)
            } else {
                null
            }
        } finally {
            cursor.close()
            roomQuery.release()
        }
        return commentLike?.like ?: false
    }

    /**
     * Emits the most recently logged-in user that has a token, and queries again on every change
     * to the user table.
     */
    fun rxUser(): Flowable<User> {
        val userDao = (db.roomDatabase as AppDatabase).userDao()
        val roomQuery = RoomSQLiteQuery.acquire(
                "select * from user where token is not NULL order by lastLoginTime desc limit 1", 0)
        val tableNames = arrayOf("user")
        // The cast is unchecked at runtime, so the value UserQueryCallable produces for argument 1
        // must really be a User.
        @Suppress("UNCHECKED_CAST")
        val callable = UserQueryCallable(userDao, roomQuery, 1) as java.util.concurrent.Callable<User>
        return RxRoom.createFlowable(userDao.__db, tableNames, callable)
    }

    /**
     * Emits the uid of the newest user with a token, or 0 when there is none, and drops repeats.
     * For example, query results 5, 5, 0, 7 are emitted as 5, 0, 7, so other edits to the user
     * table pass silently.
     */
    fun rxUserIdChanged(): Flowable<Int> {
        val userDao = (db.roomDatabase as AppDatabase).userDao()
        val roomQuery = RoomSQLiteQuery.acquire(
                "select user.uid from user where token is not NULL order by lastLoginTime desc limit 1", 0)
        val tableNames = arrayOf("user")
        @Suppress("UNCHECKED_CAST")
        val callable = UserQueryCallable(userDao, roomQuery, 2) as java.util.concurrent.Callable<List<Int>>
        return RxRoom.createFlowable(userDao.__db, tableNames, callable)
                .map { it.firstOrNull() ?: 0 }
                .distinctUntilChanged()
    }

    fun saveShowTime(id: Int, showTime: Int) {
        val appDatabase = db.roomDatabase as AppDatabase
        // A showTime of 0 only seeds a row when none exists for the id. A stored 30 stays 30,
        // while a missing row gets (id, 0). Any other value goes straight to insert.
        if (showTime == 0) {
            val showTimeDao = appDatabase.showTimeDao()
            val roomQuery = RoomSQLiteQuery.acquire("select * from user_action_show_time where id=?", 1)
            roomQuery.bindLong(1, id.toLong())
            val roomDb = showTimeDao.__db
            roomDb.assertNotSuspendingTransaction()
            val cursor = query(roomDb, roomQuery, false)
            val model = try {
                val idIndex = getColumnIndexOrThrow(cursor, "id")
                val showTimeIndex = getColumnIndexOrThrow(cursor, "showTime")
                if (cursor.moveToFirst()) {
                    ShowTimeModel(cursor.getInt(idIndex), cursor.getInt(showTimeIndex))
                } else {
                    null
                }
            } finally {
                cursor.close()
                roomQuery.release()
            }
            if (model == null) {
                appDatabase.showTimeDao().insert(ShowTimeModel(id, 0))
            }
        } else {
            appDatabase.showTimeDao().insert(ShowTimeModel(id, showTime))
        }
    }

    /**
     * Stores the logged-in user and moves the library rows kept for no user to that user id.
     */
    fun saveUser(user: User) {
        // The inner begin and end nest inside the outer transaction, so the reset and the insert
        // commit together. If either one fails, the whole unit rolls back.
        val appDatabase = db.roomDatabase as AppDatabase
        val userDao = appDatabase.userDao()
        val userDb = userDao.__db
        userDb.beginTransaction()
        try {
            userDao.resetUsers()
            userDb.assertNotSuspendingTransaction()
            userDb.beginTransaction()
            try {
                userDao.__insertionAdapterOfUser.insert(user)
                userDb.setTransactionSuccessful()
            } finally {
                userDb.endTransaction()
            }
            userDb.setTransactionSuccessful()
        } finally {
            userDb.endTransaction()
        }

        // The uid is bound to the three delete-by-uid statements below. Each runs in its own
        // transaction, so a failure partway leaves the earlier ones committed.
        val uid = user.uid.toLong()
        val libraryDao = appDatabase.libraryDao()
        val libraryDb = libraryDao.__db
        libraryDb.assertNotSuspendingTransaction()
        // Steps run in this order: library rows kept for no user move to the uid, then the library clean-up
        // statement, then user records, then user events.
        val deleteByUidStmt = libraryDao.__preparedStmtOfDeleteByUid
        val deleteByUid = deleteByUidStmt.acquire()
        deleteByUid.bindLong(1, uid)
        try {
            libraryDb.beginTransaction()
            try {
                deleteByUid.executeUpdateDelete()
                libraryDb.setTransactionSuccessful()
            } finally {
                libraryDb.endTransaction()
            }
        } finally {
            deleteByUidStmt.release(deleteByUid)
        }

        // The DAO is taken again for the clean-up statement, which binds no parameters.
        val cleanUpLibraryDao = appDatabase.libraryDao()
        val cleanUpDb = cleanUpLibraryDao.__db
        cleanUpDb.assertNotSuspendingTransaction()
        val cleanUpStmt = cleanUpLibraryDao.__preparedStmtOfCleanUp
        val cleanUp = cleanUpStmt.acquire()
        try {
            cleanUpDb.beginTransaction()
            try {
                cleanUp.executeUpdateDelete()
                cleanUpDb.setTransactionSuccessful()
            } finally {
                cleanUpDb.endTransaction()
            }
        } finally {
            cleanUpStmt.release(cleanUp)
        }

        val userRecordDao = appDatabase.userRecordDao()
        val recordDb = userRecordDao.__db
        recordDb.assertNotSuspendingTransaction()
        val recordStmt = userRecordDao.__preparedStmtOfDeleteByUid
        val deleteRecords = recordStmt.acquire()
        deleteRecords.bindLong(1, uid)
        try {
            recordDb.beginTransaction()
            try {
                deleteRecords.executeUpdateDelete()
                recordDb.setTransactionSuccessful()
            } finally {
                recordDb.endTransaction()
            }
        } finally {
            recordStmt.release(deleteRecords)
        }

        val userEventDao = appDatabase.userEventDao()
        val eventDb = userEventDao.__db
        eventDb.assertNotSuspendingTransaction()
        val eventStmt = userEventDao.__preparedStmtOfDeleteByUid
        val deleteEvents = eventStmt.acquire()
        deleteEvents.bindLong(1, uid)
        try {
            eventDb.beginTransaction()
            try {
                deleteEvents.executeUpdateDelete()
                eventDb.setTransactionSuccessful()
            } finally {
                eventDb.endTransaction()
            }
        } finally {
            eventStmt.release(deleteEvents)
        }
    }

    /**
     * When no book with this id is stored, the argument is inserted with bookUpdateTime stamped to
     * now in seconds, and the argument itself, without that stamp, is returned.
     */
    fun insertOrUpdate(book: BookEntity): BookEntity {
        val appDatabase = db.roomDatabase as AppDatabase
        val entity = appDatabase.bookDao().queryLibraryBookId(book.bookId)
        if (entity == null) {
            appDatabase.bookDao().insert(
                    book.copy(bookUpdateTime = System.currentTimeMillis() / 1000L)
            )
            return book
        }
        val chapterUpdateTime = book.chapterUpdateTime
        val savedChapterUpdateTime = entity.chapterUpdateTime
        // With the same chapterUpdateTime and vipBookLabel nothing is written, and the stored copy
        // is returned even if other fields differ.
        if (chapterUpdateTime == savedChapterUpdateTime && entity.vipBookLabel == book.vipBookLabel) {
            return entity
        }
        // Example: stored 100 with state false and incoming 120 gives true. Incoming 90 with only
        // a changed vipBookLabel gives false. A stored true stays true on this path.
        val hasUpdate = chapterUpdateTime > savedChapterUpdateTime || entity.bookUpdateState
        // chapterLatestUpdate is taken from the stored row, not from the incoming book.
        val updated = book.copy(
                bookUpdateTime = System.currentTimeMillis() / 1000L,
                chapterLatestUpdate = entity.chapterLatestUpdate,
                bookUpdateState = hasUpdate
        )
        appDatabase.bookDao().insert(updated)
        return updated
    }

    fun saveBooks(books: ArrayList<BookEntity>, flag: Boolean) {
        // Casts to the generated BookDaoImpl to call its static upsertBooks, passing flag through.
        // All books share one transaction, so one failure rolls back the whole batch.
        val bookDao = (db.roomDatabase as AppDatabase).bookDao() as BookDaoImpl
        val roomDb = bookDao.database
        roomDb.beginTransaction()
        try {
            BookDaoImpl.upsertBooks(bookDao, books, flag)
            roomDb.setTransactionSuccessful()
        } finally {
            roomDb.endTransaction()
        }
    }

    fun resetMarkedItems(groupId: Int, ownerId: Int) {
        val markedItemDao = (db.roomDatabase as AppDatabase).markedItemDao()
        val roomDb = markedItemDao.__db
        roomDb.assertNotSuspendingTransaction()
        val preparedStmt = markedItemDao.__preparedStmtOfDelete
        val statement = preparedStmt.acquire()
        // ownerId goes to placeholder 1 and groupId to placeholder 2 of the DAO's delete
        // statement.
        statement.bindLong(1, ownerId.toLong())
        statement.bindLong(2, groupId.toLong())
        try {
            roomDb.beginTransaction()
            try {
                statement.executeUpdateDelete()
                roomDb.setTransactionSuccessful()
            } finally {
                roomDb.endTransaction()
            }
        } finally {
            preparedStmt.release(statement)
        }
        // This single MarkedItem, with second field 0 and flag true, is inserted after the delete
        // transaction has committed, not inside it.
        markedItemDao.insert(MarkedItem(ownerId, 0, groupId, true))
    }

    fun addMarkedItems(ids: IntArray, groupId: Int, ownerId: Int) {
        // Builds one MarkedItem per id with flag false. They are inserted as one batch in one
        // transaction, and an empty array commits an empty transaction.
        val items = ids.map { MarkedItem(ownerId, it, groupId, false) }
        val markedItemDao = (db.roomDatabase as AppDatabase).markedItemDao()
        val roomDb = markedItemDao.__db
        roomDb.assertNotSuspendingTransaction()
        roomDb.beginTransaction()
        try {
            markedItemDao.__insertionAdapterOfMarkedItem.insert(items)
            roomDb.setTransactionSuccessful()
        } finally {
            roomDb.endTransaction()
        }
    }

    /**
     * Writes the top 2 row that queryTopFolderName and queryTopBook look for, with the same text
     * in tId and folderName and both order values at 0.
     */
    fun addTopUser(uid: Int) {
        val bookShelfDao = (db.roomDatabase as AppDatabase).bookShelfDao()
        val createTime = System.currentTimeMillis() / 1000
        bookShelfDao.insert(
                BookShelfItem(
                        userId = uid,
                        tId = "我的書架",
                        folderName = "我的書架",
                        orderFile = 0f,
                        order = 0f,
                        top = 2,
                        createTime = createTime
                )
        )
    }

    fun updateBookShelfInfo(couldShelf: ArrayList<BookShelfItem>, uid: Int): Single<ArrayList<BookShelfItem>> {
        // flatMap defers bookShelfMigration to subscription on the io scheduler, so here the
        // favorites read also runs off the caller's thread.
        return Single.just(couldShelf)
                .flatMap { bookShelfMigration(couldShelf, uid) }
                .subscribeOn(Schedulers.io())
    }

    fun updateUserValues(firstValue: Int, secondValue: Int, thirdValue: Int) {
        // Read and write in one transaction: a user saved in between (its info fetched at the same time) is not
        // written back with the values read before it.
        db.roomDatabase.runInTransaction {
            val userDao = (db.roomDatabase as AppDatabase).userDao()
            // When no user is logged in, nothing is written.
            val user = userDao.queryLoggedUser()
            if (user != null) {
                // copy keeps every other field of the stored user as read inside the transaction.
                userDao.update(user.copy(coin = firstValue, premium = secondValue, dedicatedPremium = thirdValue))
            }
        }
    }

    fun markUserFlag() {
        // Sets checkedIn on a copy of the logged user and writes it back. With no logged user,
        // nothing is written.
        val userDao = (db.roomDatabase as AppDatabase).userDao()
        val user = userDao.queryLoggedUser()
        if (user != null) {
            userDao.update(user.copy(checkedIn = true))
        }
    }

    //================= names the repositories call ==========================//

    /** The database holder, under the names the repositories and tasks use. */
    val provider: DatabaseHolder
        get() = db

    val source: DatabaseHolder
        get() = db

    val databaseHolder: DatabaseHolder
        get() = db

    val store: DatabaseHolder
        get() = db

    /** Saves the signed-in user with the token of the login answer. */
    fun saveAuth(auth: com.elritix.data.network.model.AuthModel) {
        // The login time is stored as seconds cast to Int, and the sixteenth field is fixed at 0.
        // The token comes from auth, and rxUser only sees this user while that token is non-null.
        val model = auth.user
        saveUser(
                User(model.id, model.nick, model.avatar, model.mobile, model.email, model.emailVerify, model.regTime,
                        model.vipLevel, model.vipTime, model.vipExpiry, model.coin, model.premium,
                        model.dedicatedPremium, model.checkIn, model.vipState, 0, auth.token,
                        (System.currentTimeMillis() / 1000L).toInt(), model.followAuthorNumber, model.userIdentity)
        )
    }

    /**
     * Records a shelf change for the cloud sync in shelf_op: status 0 adds the book, 1 removes it.
     * Only the latest change per book and user is kept.
     */
    fun updateBookStatus(uid: Int, bookId: Int, status: Int) {
        // Both statements are compiled per call and closed by use. The transaction makes the
        // delete and the insert land together.
        val roomDb = db.roomDatabase
        roomDb.assertNotSuspendingTransaction()
        roomDb.beginTransaction()
        try {
            roomDb.compileStatement("delete from shelf_op where bookId = ? and uid = ?").use { delete ->
                delete.bindLong(1, bookId.toLong())
                delete.bindLong(2, uid.toLong())
                delete.executeUpdateDelete()
            }
            roomDb.compileStatement("insert into shelf_op (bookId, op, uid) values (?, ?, ?)").use { insert ->
                insert.bindLong(1, bookId.toLong())
                insert.bindLong(2, status.toLong())
                insert.bindLong(3, uid.toLong())
                insert.executeInsert()
            }
            roomDb.setTransactionSuccessful()
        } finally {
            roomDb.endTransaction()
        }
    }

    /**
     * Same behavior as updateBookShelfItem, under the name callers use.
     */
    fun addToBookShelf(book: BookEntity, uid: Int, folderName: String) = updateBookShelfItem(book, uid, folderName)

    /**
     * Same result as queryTopFolderName, including the empty string when no top folder exists.
     */
    fun getTopFolderName(uid: Int): String = queryTopFolderName(uid)

    /** Takes the book off the user's shelf. */
    fun deleteShelfBook(uid: Int, bookId: Int) {
        (db.roomDatabase as AppDatabase).bookShelfDao().deleteFavoriteBook(uid, bookId)
    }

    /** Merges the cloud shelf into the local one for the first sync of this user (see bookShelfMigration). */
    fun getFavoriteBooksForUser(could: ArrayList<BookShelfItem>, uid: Int): Single<ArrayList<BookShelfItem>> =
            updateBookShelfInfo(could, uid)

    /**
     * Stores the cloud shelf items for the user. The answer is true when the local shelf holds
     * books the cloud list lacks, so the shelf has to be pushed.
     */
    fun syncBookShelf(could: ArrayList<BookShelfItem>, uid: Int): Single<Boolean> {
        // The work runs on the io scheduler only when subscribed. Example: local ids 1 and 2 with
        // cloud ids 2 and 3 give true because 1 is missing; local 2 alone gives false.
        return Single.fromCallable {
            val bookShelfDao = (db.roomDatabase as AppDatabase).bookShelfDao()
            // Rows with bookId 0 or less are left out of the comparison.
            val local = bookShelfDao.getShelfBooks(uid).filter { it.bookId > 0 }
            // Computed from the shelf before the cloud items are written, so those writes cannot
            // change the answer.
            val localOnly = local.any { item -> could.none { it.bookId == item.bookId } }
            // Every cloud item is stamped with uid in place, so the caller's objects change, and
            // all inserts share one transaction.
            db.roomDatabase.runInTransaction {
                could.forEach { item ->
                    item.userId = uid
                    bookShelfDao.insert(item)
                }
            }
            localOnly
        }.subscribeOn(Schedulers.io())
    }

    /** Stores a newly created server order for the product (payment_order, keyed by skuId and channel). */
    fun savePaymentOrder(order: com.elritix.data.network.model.PaymentOrderModel, skuId: String, price: Int) {
        val roomDb = db.roomDatabase
        roomDb.assertNotSuspendingTransaction()
        roomDb.beginTransaction()
        try {
            // INSERT OR REPLACE overwrites the row that collides on a unique key, so saving the
            // same order again replaces it rather than failing.
            val statement = roomDb.compileStatement(
                    "INSERT OR REPLACE INTO `payment_order` (`skuId`,`id`,`coin`,`premium`,`price`,`createTime`,`status`," +
                            "`statusDesc`,`expiryTime`,`channel`,`orderType`,`purchaseToken`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)")
            statement.bindString(1, skuId)
            statement.bindString(2, order.id)
            statement.bindLong(3, order.coin.toLong())
            statement.bindLong(4, order.premium.toLong())
            // The server's price when it sends one, else the price the order was asked for.
            statement.bindDouble(5, if (order.price > 0.0) order.price else price.toDouble())
            statement.bindLong(6, order.createTime.toLong())
            statement.bindLong(7, order.status.toLong())
            statement.bindString(8, order.statusDesc)
            statement.bindLong(9, order.expiryTime.toLong())
            statement.bindString(10, order.channel)
            // orderType starts at 0 and purchaseToken starts empty; updatePaymentOrder later
            // writes the token.
            statement.bindLong(11, 0L)
            statement.bindString(12, "")
            statement.executeInsert()
            roomDb.setTransactionSuccessful()
        } finally {
            roomDb.endTransaction()
        }
    }

    /**
     * Writes the verified state of an order (by order id and product) back to payment_order.
     * paySubChannel only tells which sub channel paid; the table keeps the order's own channel.
     */
    fun updatePaymentOrder(
            id: String,
            status: Int,
            statusDesc: String,
            purchaseToken: String,
            goodsTag: String,
            paySubChannel: String? = null
    ) {
        // goodsTag is matched against the skuId column. When no row has this id and skuId, the
        // update changes nothing and raises no error.
        val roomDb = db.roomDatabase
        roomDb.assertNotSuspendingTransaction()
        roomDb.beginTransaction()
        try {
            val statement = roomDb.compileStatement(
                    "update payment_order set status = ?, statusDesc = ?, purchaseToken = ? where id = ? and skuId = ?")
            statement.bindLong(1, status.toLong())
            statement.bindString(2, statusDesc)
            statement.bindString(3, purchaseToken)
            statement.bindString(4, id)
            statement.bindString(5, goodsTag)
            statement.executeUpdateDelete()
            roomDb.setTransactionSuccessful()
        } finally {
            roomDb.endTransaction()
        }
    }

    /** Stores the book's details (see insertOrUpdate) and hands back what was stored. */
    fun saveBookInfo(book: BookEntity): BookEntity = insertOrUpdate(book)

    /** Records the same shelf change (updateBookStatus) for each of the books. */
    fun insertBookShelfItems(ids: IntArray, uid: Int, status: Int) {
        // Each updateBookStatus call opens a transaction nested inside this one, so a failure for
        // any book rolls back the changes for all of them.
        db.roomDatabase.runInTransaction {
            ids.forEach { updateBookStatus(uid, it, status) }
        }
    }
}
