/*
 * Reads and writes rows of the library table through Room's low-level API: shared statements serve
 * the fixed deletes and updates, and methods bind arguments by position and run inside a
 * transaction. getRecord maps its single row with readRecord, so the column names in readRecord
 * must match the ones insertRecord writes. Each method first calls Room's guard against running
 * inside a suspending transaction. Every cursor, statement and transaction is closed in a finally
 * block, so a throwing bind or execute leaves nothing open.
 */
package com.elritix.data.database

import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.query
import app.model2.BookReadRecord

/** The library table (AppDatabase.bookRecordDao): one row per book and user with reading place and shelf state. */
class BookRecordDao(@JvmField val __db: RoomDatabase) {
    /**
     * Deletes the book's row for every user, since no uid is bound.
     */
    @JvmField
    val __preparedStmtOfDeleteBookRecord = object : SharedSQLiteStatement(__db) {
        override fun createQuery() = "delete from library where bookId = ?"
    }

    /**
     * Binds the new uid. Rows of no user (uid 0 or less) move to it, and OR IGNORE leaves in place
     * any row whose move would break a constraint of the table.
     */
    @JvmField
    val __preparedStmtOfDeleteByUid = object : SharedSQLiteStatement(__db) {
        override fun createQuery() = "update or ignore library set uid=? where uid<=0"
    }

    /** Drops the rows kept for no user (signed out). */
    @JvmField
    val __preparedStmtOfCleanUp = object : SharedSQLiteStatement(__db) {
        override fun createQuery() = "delete from library where uid <= 0"
    }

    /** Binds favorite (1 or 0), bookId, uid. */
    @JvmField
    val updateFavoriteStatement = object : SharedSQLiteStatement(__db) {
        override fun createQuery() = "update library set favorite = ? where bookId = ? and uid = ?"
    }

    /**
     * Binding order here is favTime, uid, bookId, unlike updateFavoriteStatement above;
     * markFavorite follows this order.
     */
    private val __preparedStmtOfMarkFavorite = object : SharedSQLiteStatement(__db) {
        override fun createQuery() = "update library set favorite = 1, favTime = ? where uid = ? and bookId = ?"
    }

    /** The user's row for the book, or null. */
    fun getRecord(userId: Int, bookId: Int): BookReadRecord? {
        // The 2 is the number of arguments, and the indexes bound below start at 1.
        val roomQuery = RoomSQLiteQuery.acquire("select * from library where uid = ? and bookId = ? limit 1", 2)
        roomQuery.bindLong(1, userId.toLong())
        roomQuery.bindLong(2, bookId.toLong())
        __db.assertNotSuspendingTransaction()
        // Runs without copying the cursor and without a cancellation signal.
        val cursor = query(__db, roomQuery, false, null)
        return try {
            if (cursor.moveToFirst()) readRecord(cursor) else null
        } finally {
            // The cursor is closed before the query is released back to Room's pool of query
            // objects, and both run even when readRecord throws.
            cursor.close()
            roomQuery.release()
        }
    }

    /** Inserts the row, replacing the user's earlier row for the same book. */
    fun insertRecord(record: BookReadRecord) {
        __db.assertNotSuspendingTransaction()
        // A fresh statement is compiled on each call and closed in the finally block below.
        val statement = __db.compileStatement(
            "INSERT OR REPLACE INTO `library` (`bookId`,`chapterId`,`chapterPosition`,`indexPosition`," +
                "`chapterTitle`,`readTime`,`favorite`,`autoSubscribe`,`favTime`,`isGive`,`uid`,`badgeText`," +
                "`badgeColor`,`firstChapterId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)")
        __db.beginTransaction()
        try {
            statement.bindLong(1, record.bookId.toLong())
            statement.bindLong(2, record.chapterId.toLong())
            statement.bindLong(3, record.chapterPosition.toLong())
            statement.bindLong(4, record.indexPosition.toLong())
            statement.bindString(5, record.chapterTitle)
            statement.bindLong(6, record.readTime)
            // Booleans go in as 1 or 0, and readRecord turns any non-zero value back into true.
            statement.bindLong(7, if (record.favorite) 1L else 0L)
            statement.bindLong(8, if (record.autoSubscribe) 1L else 0L)
            statement.bindLong(9, record.favTime)
            statement.bindLong(10, record.isGive.toLong())
            statement.bindLong(11, record.userId.toLong())
            statement.bindString(12, record.badgeText)
            statement.bindString(13, record.badgeColor)
            statement.bindLong(14, record.firstChapterId.toLong())
            statement.executeInsert()
            // Without this call, endTransaction rolls the insert back.
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
            statement.close()
        }
    }

    /** Puts the user's book on the shelf with the given favourite time (seconds). */
    fun markFavorite(userId: Int, bookId: Int, favTime: Long) {
        __db.assertNotSuspendingTransaction()
        // The shared statement is reused across calls and must go back through release, which the
        // finally block does.
        val statement = __preparedStmtOfMarkFavorite.acquire()
        statement.bindLong(1, favTime)
        statement.bindLong(2, userId.toLong())
        statement.bindLong(3, bookId.toLong())
        __db.beginTransaction()
        try {
            statement.executeUpdateDelete()
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
            __preparedStmtOfMarkFavorite.release(statement)
        }
    }

    /**
     * Looks up each column by name, so the cursor may list columns in any order, but a missing
     * column makes getColumnIndexOrThrow throw IllegalArgumentException. The uid column becomes
     * userId.
     */
    fun readRecord(cursor: Cursor): BookReadRecord {
        fun column(name: String) = cursor.getColumnIndexOrThrow(name)
        return BookReadRecord(
            bookId = cursor.getInt(column("bookId")),
            chapterId = cursor.getInt(column("chapterId")),
            chapterPosition = cursor.getInt(column("chapterPosition")),
            indexPosition = cursor.getInt(column("indexPosition")),
            chapterTitle = cursor.getString(column("chapterTitle")),
            readTime = cursor.getLong(column("readTime")),
            favorite = cursor.getInt(column("favorite")) != 0,
            autoSubscribe = cursor.getInt(column("autoSubscribe")) != 0,
            favTime = cursor.getLong(column("favTime")),
            isGive = cursor.getInt(column("isGive")),
            userId = cursor.getInt(column("uid")),
            badgeText = cursor.getString(column("badgeText")),
            badgeColor = cursor.getString(column("badgeColor")),
            firstChapterId = cursor.getInt(column("firstChapterId")),
        )
    }
}
