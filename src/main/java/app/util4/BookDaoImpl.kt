/*
 * Persists BookEntity rows, reads one back by id, and merges incoming book lists with what is
 * already stored. Writes go through insert, which runs the adapter call g between __db.c() and
 * __db.p() and always runs __db.k() in a finally block. findById binds the id into a
 * one-placeholder query, maps the first cursor row column by column into a BookEntity, and then
 * releases the cursor and statement. The companion's upsertBooks combines the two: for each
 * incoming book it calls findById, compares chapterUpdateTime with the stored row, and passes an
 * adjusted copy to insert.
 */
package app.util4

import androidx.room.a0_2
import androidx.work.impl.model.b_2
import androidx.work.impl.model.h_2

import app.model2.BookBadge
import app.model2.BookEntity

import com.facebook.appevents.i_2
import com.facebook.appevents.l_2
import com.elritix.data.database.AppDatabase_Impl

import java.util.ArrayList

class BookDaoImpl(val database: AppDatabase_Impl) : ShelfDao() {

    /**
     * Built in init from the database and 8; insert hands each BookEntity to its g method.
     */
    val __insertionAdapterOfBookEntity: b_2

    val __deletionAdapterOfBookEntity: h_2

    val __updateAdapterOfBookEntity: h_2

    val __updateAdapterOfBookEntity_1: h_2

    /**
     * Runs once per instance, so every adapter is tied to the same database object that insert and
     * findById use.
     */
    init {
        __insertionAdapterOfBookEntity = b_2(database, 8)
        h_2(database, 22)
        this.__updateAdapterOfBookEntity = h_2(database, 23)
        this.__updateAdapterOfBookEntity_1 = h_2(database, 24)
        this.__deletionAdapterOfBookEntity = h_2(database, 25)
    }

    /**
     * Runs __db.b() before __db.c(), then g(book) and __db.p() inside try. If g throws, p is
     * skipped but k still runs in finally. Each call is its own bracket, so the writes upsertBooks
     * makes for one list are not grouped together.
     */
    override fun insert(book: BookEntity) {
        val __db = database
        __db.b()
        __db.c()
        try {
            __insertionAdapterOfBookEntity.g(book)
            __db.p()
        } finally {
            __db.k()
        }
    }

    /**
     * The parameter is named book but holds a bookId. Returns null when the query yields no row;
     * when several rows match, only the first is mapped.
     */
    override fun findById(book: Int): BookEntity? {
        val _sql = "select * from book where bookId=?"
        // The first argument matches the placeholder count: 1 here for the single ?, 0 in
        // getLoggedInUser, whose query has none.
        val _statement = a0_2.c(1, _sql)
        var _argIndex = 1
        // _argIndex 1 targets the first ?, and the Int id is widened to Long, so 42 is bound as
        // 42L.
        _statement.H(_argIndex, book.toLong())
        val __db = database
        __db.b()
        // The cursor is opened before try; the finally block covers everything from the column
        // lookups onward.
        val _cursor = l_2.s(__db, _statement, false)
        try {
            // Each column position is resolved once, by name, before the row is read, so the
            // mapping does not rely on the column order of select *.
            val _cursorIndexOfBookId = i_2.i(_cursor, "bookId")
            val _cursorIndexOfName = i_2.i(_cursor, "name")
            val _cursorIndexOfChapterCount = i_2.i(_cursor, "chapterCount")
            val _cursorIndexOfAuthorName = i_2.i(_cursor, "authorName")
            val _cursorIndexOfAuthorId = i_2.i(_cursor, "authorId")
            val _cursorIndexOfCaption = i_2.i(_cursor, "caption")
            val _cursorIndexOfShortCaption = i_2.i(_cursor, "shortCaption")
            val _cursorIndexOfCategory = i_2.i(_cursor, "category")
            val _cursorIndexOfSubcategory = i_2.i(_cursor, "subcategory")
            val _cursorIndexOfLastChapterId = i_2.i(_cursor, "lastChapterId")
            val _cursorIndexOfLastChapterTitle = i_2.i(_cursor, "lastChapterTitle")
            val _cursorIndexOfChapterUpdateTime = i_2.i(_cursor, "chapterUpdateTime")
            val _cursorIndexOfVoteNumber = i_2.i(_cursor, "voteNumber")
            val _cursorIndexOfReadNumber = i_2.i(_cursor, "readNumber")
            val _cursorIndexOfStatus = i_2.i(_cursor, "status")
            val _cursorIndexOfLabel = i_2.i(_cursor, "label")
            val _cursorIndexOfTags = i_2.i(_cursor, "tags")
            val _cursorIndexOfWordCount = i_2.i(_cursor, "wordCount")
            val _cursorIndexOfSectionId = i_2.i(_cursor, "sectionId")
            val _cursorIndexOfEntireSubscribe = i_2.i(_cursor, "entireSubscribe")
            val _cursorIndexOfBookUpdateTime = i_2.i(_cursor, "bookUpdateTime")
            val _cursorIndexOfChapterLatestUpdate = i_2.i(_cursor, "chapterLatestUpdate")
            val _cursorIndexOfEvaluation = i_2.i(_cursor, "evaluation")
            val _cursorIndexOfBookUpdateState = i_2.i(_cursor, "bookUpdateState")
            val _cursorIndexOfScore = i_2.i(_cursor, "score")
            val _cursorIndexOfBookTag = i_2.i(_cursor, "bookTag")
            val _cursorIndexOfCreateTime = i_2.i(_cursor, "createTime")
            val _cursorIndexOfCopyright = i_2.i(_cursor, "copyright")
            val _cursorIndexOfIsOriginal = i_2.i(_cursor, "isOriginal")
            val _cursorIndexOfAgeClass = i_2.i(_cursor, "ageClass")
            val _cursorIndexOfAuthorHomeLink = i_2.i(_cursor, "authorHomeLink")
            val _cursorIndexOfVipBookLabel = i_2.i(_cursor, "vipBookLabel")
            val _cursorIndexOfVert = i_2.i(_cursor, "vert")
            // Stays null unless moveToFirst finds a row; that null is the not-found result.
            var _result: BookEntity? = null
            if (_cursor.moveToFirst()) {
                val _tmpBookId: Int
                _tmpBookId = _cursor.getInt(_cursorIndexOfBookId)
                val _tmpName: String
                _tmpName = _cursor.getString(_cursorIndexOfName)
                val _tmpChapterCount: Int
                _tmpChapterCount = _cursor.getInt(_cursorIndexOfChapterCount)
                val _tmpAuthorName: String
                _tmpAuthorName = _cursor.getString(_cursorIndexOfAuthorName)
                val _tmpAuthorId: Int
                _tmpAuthorId = _cursor.getInt(_cursorIndexOfAuthorId)
                val _tmpCaption: String
                _tmpCaption = _cursor.getString(_cursorIndexOfCaption)
                val _tmpShortCaption: String
                _tmpShortCaption = _cursor.getString(_cursorIndexOfShortCaption)
                val _tmpCategory: String
                _tmpCategory = _cursor.getString(_cursorIndexOfCategory)
                val _tmpSubcategory: String
                _tmpSubcategory = _cursor.getString(_cursorIndexOfSubcategory)
                val _tmpLastChapterId: Int
                _tmpLastChapterId = _cursor.getInt(_cursorIndexOfLastChapterId)
                val _tmpLastChapterTitle: String
                _tmpLastChapterTitle = _cursor.getString(_cursorIndexOfLastChapterTitle)
                val _tmpChapterUpdateTime: Long
                _tmpChapterUpdateTime = _cursor.getLong(_cursorIndexOfChapterUpdateTime)
                val _tmpVoteNumber: Int
                _tmpVoteNumber = _cursor.getInt(_cursorIndexOfVoteNumber)
                val _tmpReadNumber: Int
                _tmpReadNumber = _cursor.getInt(_cursorIndexOfReadNumber)
                val _tmpStatus: Int
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus)
                val _tmpLabel: String
                _tmpLabel = _cursor.getString(_cursorIndexOfLabel)
                val _tmpTags: String
                _tmpTags = _cursor.getString(_cursorIndexOfTags)
                val _tmpWordCount: Int
                _tmpWordCount = _cursor.getInt(_cursorIndexOfWordCount)
                val _tmpSectionId: Int
                _tmpSectionId = _cursor.getInt(_cursorIndexOfSectionId)
                val _tmpEntireSubscribe: Boolean
                val _tmp: Int
                _tmp = _cursor.getInt(_cursorIndexOfEntireSubscribe)
                // The stored int becomes a Boolean by a nonzero test, so 1 and 2 both give true
                // and only 0 gives false.
                _tmpEntireSubscribe = _tmp != 0
                val _tmpBookUpdateTime: Long
                _tmpBookUpdateTime = _cursor.getLong(_cursorIndexOfBookUpdateTime)
                val _tmpChapterLatestUpdate: Long
                _tmpChapterLatestUpdate = _cursor.getLong(_cursorIndexOfChapterLatestUpdate)
                val _tmpEvaluation: String
                _tmpEvaluation = _cursor.getString(_cursorIndexOfEvaluation)
                val _tmpBookUpdateState: Boolean
                val _tmp_1: Int
                _tmp_1 = _cursor.getInt(_cursorIndexOfBookUpdateState)
                // Same int-to-Boolean rule as entireSubscribe.
                _tmpBookUpdateState = _tmp_1 != 0
                val _tmpScore: Float
                _tmpScore = _cursor.getFloat(_cursorIndexOfScore)
                val _tmpBookTag: String
                _tmpBookTag = _cursor.getString(_cursorIndexOfBookTag)
                val _tmpCreateTime: Long
                _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime)
                val _tmpCopyright: String
                _tmpCopyright = _cursor.getString(_cursorIndexOfCopyright)
                val _tmpIsOriginal: Int
                _tmpIsOriginal = _cursor.getInt(_cursorIndexOfIsOriginal)
                val _tmpAgeClass: String
                _tmpAgeClass = _cursor.getString(_cursorIndexOfAgeClass)
                val _tmpAuthorHomeLink: String
                _tmpAuthorHomeLink = _cursor.getString(_cursorIndexOfAuthorHomeLink)
                val _tmpVipBookLabel: Int
                _tmpVipBookLabel = _cursor.getInt(_cursorIndexOfVipBookLabel)
                // vert is the only column checked for NULL here. A NULL gives a null BookBadge;
                // any other value is read as a string and wrapped in a new BookBadge.
                val _tmpVert: BookBadge?
                if (_cursor.isNull(_cursorIndexOfVert)) {
                    _tmpVert = null
                } else {
                    val _tmp_2: String
                    _tmp_2 = _cursor.getString(_cursorIndexOfVert)
                    _tmpVert = BookBadge(_tmp_2)
                }
                // Arguments follow the BookEntity constructor order, not the column order:
                // _tmpVert goes sixth, right after _tmpAuthorId, although vert is the last column
                // read.
                _result = BookEntity(
                    _tmpBookId,
                    _tmpName,
                    _tmpChapterCount,
                    _tmpAuthorName,
                    _tmpAuthorId,
                    _tmpVert,
                    _tmpCaption,
                    _tmpShortCaption,
                    _tmpCategory,
                    _tmpSubcategory,
                    _tmpLastChapterId,
                    _tmpLastChapterTitle,
                    _tmpChapterUpdateTime,
                    _tmpVoteNumber,
                    _tmpReadNumber,
                    _tmpStatus,
                    _tmpLabel,
                    _tmpTags,
                    _tmpWordCount,
                    _tmpSectionId,
                    _tmpEntireSubscribe,
                    _tmpBookUpdateTime,
                    _tmpChapterLatestUpdate,
                    _tmpEvaluation,
                    _tmpBookUpdateState,
                    _tmpScore,
                    _tmpBookTag,
                    _tmpCreateTime,
                    _tmpCopyright,
                    _tmpIsOriginal,
                    _tmpAgeClass,
                    _tmpAuthorHomeLink,
                    _tmpVipBookLabel
                )
            }
            // The return sits inside try, so the finally block still closes the cursor and runs
            // _statement.d() before the caller gets the value.
            return _result
        } finally {
            _cursor.close()
            _statement.d()
        }
    }


    companion object {


        /**
         * Merges a list of books into storage, one book at a time and in list order. A stored book
         * whose chapterUpdateTime equals the incoming one is left untouched. Changed and new books
         * are passed to insert with bookUpdateTime set to the current time in whole seconds; for
         * example, 5_250 ms gives 5.
         */
        @JvmStatic
        public fun upsertBooks(bookDao: BookDaoImpl, books: ArrayList<BookEntity>, updateBookStatus: Boolean) {
            for (it in books) {
                // Runs one lookup per element, so n books cost n queries plus up to n separate
                // insert calls. Duplicate ids in books are each looked up and handled again.
                val temp = bookDao.findById(it.bookId)
                if (temp != null) {
                    // Equal timestamps count as no change, so the stored row, including its
                    // bookUpdateTime, is kept as it is.
                    if (temp.chapterUpdateTime != it.chapterUpdateTime) {
                        if (updateBookStatus) {
                            // bookUpdateState becomes true when the incoming chapterUpdateTime is
                            // newer or the stored flag is already true, so once set it stays set
                            // on this path. Example: stored 100/false with incoming 150 gives
                            // true; incoming 90 gives false; a stored true gives true for any
                            // incoming value.
                            val isFinish = it.chapterUpdateTime > temp.chapterUpdateTime || temp.bookUpdateState
                            // chapterLatestUpdate is copied from the stored row, so the incoming
                            // value of that field is discarded for books already stored.
                            bookDao.insert(
                                it.copy(
                                    bookUpdateTime = System.currentTimeMillis() / 1000,
                                    chapterLatestUpdate = temp.chapterLatestUpdate,
                                    bookUpdateState = isFinish
                                )
                            )
                        } else {
                            // With updateBookStatus false, bookUpdateState keeps whatever value
                            // the incoming book carries, even if it differs from the stored one.
                            bookDao.insert(
                                it.copy(
                                    bookUpdateTime = System.currentTimeMillis() / 1000,
                                    chapterLatestUpdate = temp.chapterLatestUpdate
                                )
                            )
                        }

                    }
                } else {
                    // A book that is not stored yet is written with all of its incoming fields,
                    // including chapterLatestUpdate and bookUpdateState; only bookUpdateTime is
                    // replaced.
                    bookDao.insert(it.copy(bookUpdateTime = System.currentTimeMillis() / 1000))
                }
            }
        }

    }
}
