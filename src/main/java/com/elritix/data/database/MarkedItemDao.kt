/*
 * Gives the marked_item table a prepared delete of one owner's group, bound as ownerId then
 * groupId. Its insert runs the insertion adapter inside its own transaction, which is committed
 * only if the insert returns.
 */
package com.elritix.data.database

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import androidx.work.impl.model.b_2
import app.model2.MarkedItem

/** The marked_item table: inserts and the delete of one owner's group. */
class MarkedItemDao(@JvmField val __db: RoomDatabase) {
    @JvmField
    val __insertionAdapterOfMarkedItem = b_2(__db, 3)

    @JvmField
    val __preparedStmtOfDelete = object : SharedSQLiteStatement(__db) {
        override fun createQuery() = "delete from marked_item where ownerId = ? and groupId = ?"
    }

    fun insert(item: MarkedItem) {
        __db.assertNotSuspendingTransaction()
        __db.beginTransaction()
        try {
            __insertionAdapterOfMarkedItem.insert(item)
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
        }
    }
}
