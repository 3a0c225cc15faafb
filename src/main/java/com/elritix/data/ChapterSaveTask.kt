/*
 * Persists reader state through the app database's daos, and the constructor used fixes the kind.
 * Kind 0 looks up the user's read record for the book, then inserts a fresh BookReadRecord or
 * saves a copy carrying the new chapter, positions, title and read time; it finally updates
 * chapter progress. Kind 1 builds a BookmarkEntity and hands it to the bookmark dao's insertion
 * adapter between the database calls b, c, p and k.
 */
package com.elritix.data

import com.elritix.data.database.AppDatabase
import com.elritix.data.database.AppDatabase_Impl
import app.model2.BookReadRecord
import app.model2.BookmarkEntity
import group.deny.app.reader.BookReaderViewModel
import app.model.Bookmark
import rxfunctions.RxAction

/**
 * [kind] 0 saves the reading progress of a chapter, any other value adds a bookmark.
 */
class ChapterSaveTask private constructor(
    private val kind: Int,
    private val bookId: Int,
    private val chapterId: Int,
    private val position: Int,
    private val chapterTitle: String,
    private val owner: Any,
    private val extra: Any?
) : RxAction {

    /**
     * Extra is stored as the index position, and run casts it with as Int. A null extra therefore
     * fails at run time for kind 0.
     */
    constructor(
        repository: BookDataRepository,
        bookId: Int,
        chapterId: Int,
        chapterTitle: String,
        position: Int,
        extra: Int?
    ) : this(0, bookId, chapterId, position, chapterTitle, repository, extra)

    /**
     * chapterPosition is stored in the chapterId field and indexPosition in position. markDesc is
     * kept in extra.
     */
    constructor(
        reader: BookReaderViewModel,
        bookId: Int,
        chapterPosition: Int,
        indexPosition: Int,
        chapterTitle: String,
        markDesc: String
    ) : this(1, bookId, chapterPosition, indexPosition, chapterTitle, reader, markDesc)

    override fun run() {
        when (kind) {
            0 -> {
                val repository = owner as BookDataRepository
                val localProvider = repository.store.database
                val intValue = extra as Int
                val userId = repository.store.userId()
                val dao = (localProvider.provider.database as AppDatabase).readRecordDao()
                val record = dao.findLibraryBook(userId, bookId)
                val c1 = chapterId
                val d = position
                // With no record for this user and book a new row is written. Otherwise copy keeps
                // the record's other fields and replaces only the ones named.
                if (record == null) {
                    val l = System.currentTimeMillis() / 1000L
                    dao.saveLibraryBook(BookReadRecord(bookId, c1, d, intValue, chapterTitle, l, userId = userId))
                } else {
                    dao.saveLibraryBook(record.copy(chapterId = c1, chapterPosition = d, indexPosition = intValue, chapterTitle = chapterTitle, readTime = System.currentTimeMillis() / 1000L))
                }
                // Read and progress times are Unix seconds. For example, 1,700,000,000,123 ms
                // becomes 1,700,000,000, which still fits an Int.
                localProvider.updateChapterProgress(userId, bookId, c1, (System.currentTimeMillis() / 1000L).toInt())
            }
            else -> {
                val reader = owner as BookReaderViewModel
                val markDesc = extra as String
                val bookmarkRepository = reader.bookmarkRepository
                // Bookmark times stay in milliseconds, unlike the second-based times of kind 0.
                val currentTimeMillis = System.currentTimeMillis()
                val i = androidx.credentials.v_2.H()
                val c = reader.bookId
                val b = bookId
                val c1 = chapterId
                val d = position
                val bookmark = Bookmark(null, c, b, c1, d, chapterTitle, markDesc, currentTimeMillis, i)
                val database = bookmarkRepository.store.database
                val entity = BookmarkEntity(c, b, c1, d, chapterTitle, markDesc, currentTimeMillis, i)
                val dao = (database.provider.database as AppDatabase).bookmarkDao()
                val db: androidx.room.v_2 = dao.db as AppDatabase_Impl
                // b and c run before the try, so a failure in either skips k. Once inside the try,
                // k runs whether or not the insert reaches p.
                db.b()
                db.c()
                try {
                    (dao.insertionAdapter as androidx.work.impl.model.b_2).g(entity)
                    db.p()
                } finally {
                    db.k()
                }
            }
        }
    }
}
