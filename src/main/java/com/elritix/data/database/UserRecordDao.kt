/*
 * Holds the user_record insertion adapter and a shared delete whose only argument is the uid whose
 * rows it removes.
 */
package com.elritix.data.database

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import androidx.work.impl.model.b_2

/** The user_record table: inserts and the per-user delete. */
class UserRecordDao(@JvmField val __db: RoomDatabase) {
    @JvmField
    val __insertionAdapterOfUserRecord = b_2(__db, 2)

    @JvmField
    val __preparedStmtOfDeleteByUid = object : SharedSQLiteStatement(__db) {
        override fun createQuery() = "delete from user_record where uid = ?"
    }
}
