/*
 * Holds the user_event insertion adapter and a shared delete that removes every row of one user,
 * bound by uid as its only argument.
 */
package com.elritix.data.database

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import androidx.work.impl.model.b_2

/** The user_event table: inserts and the per-user delete. */
class UserEventDao(@JvmField val __db: RoomDatabase) {
    @JvmField
    val __insertionAdapterOfUserEvent = b_2(__db, 1)

    @JvmField
    val __preparedStmtOfDeleteByUid = object : SharedSQLiteStatement(__db) {
        override fun createQuery() = "delete from user_event where uid = ?"
    }
}
