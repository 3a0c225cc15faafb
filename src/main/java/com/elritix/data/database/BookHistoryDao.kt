package com.elritix.data.database

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

/**
 * The reading history of the app database (AppDatabase.bookHistoryDao): the history is the
 * library rows of a user (extend_book with chapterId > 0); deleteStatement removes one book's row,
 * bound as bookId, uid.
 */
class BookHistoryDao(@JvmField val database: RoomDatabase) {
    @JvmField
    val deleteStatement: SharedSQLiteStatement = object : SharedSQLiteStatement(database) {
        override fun createQuery(): String = "delete from library where bookId=? and uid=?"
    }
}
