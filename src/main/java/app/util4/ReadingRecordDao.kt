package app.util4

import androidx.room.v_2
import app.model2.ReadingRecord

/**
 * The reading record table of the app database (AppDatabase.historyDao). AppDatabase_Impl sets
 * database and the three adapters before handing the DAO out.
 */
class ReadingRecordDao(@JvmField val kind: Int) {
    @JvmField
    var database: v_2? = null

    @JvmField
    var insertAdapter: Any? = null

    @JvmField
    var deleteAdapter: Any? = null

    @JvmField
    var updateAdapter: Any? = null

    /** The stored reading time of one chapter of a book, or null when there is none. */
    fun getRecord(bookId: Int, chapterId: Int): ReadingRecord? {
        val query = androidx.room.a0_2.c(2, "select * from reading_statistic where bookId=? and chapterId=? limit 1")
        query.H(1, bookId.toLong())
        query.H(2, chapterId.toLong())
        val db = database!!
        db.b()
        val cursor = com.facebook.appevents.l_2.s(db, query, false)
        return try {
            if (cursor.moveToFirst()) {
                ReadingRecord(
                    cursor.getInt(com.facebook.appevents.i_2.i(cursor, "chapterId")),
                    cursor.getInt(com.facebook.appevents.i_2.i(cursor, "bookId")),
                    cursor.getInt(com.facebook.appevents.i_2.i(cursor, "duration")),
                    cursor.getInt(com.facebook.appevents.i_2.i(cursor, "readTime")),
                )
            } else {
                null
            }
        } finally {
            cursor.close()
            query.d()
        }
    }

    /** The day's reading-time log of a user: stored with the user id as bookId and the day as chapterId. */
    fun findRecord(userId: Int, day: Int): ReadingRecord? = getRecord(userId, day)
}
