/*
 * Inserts ShowTimeModel rows into user_action_show_time. insert wraps the adapter call in a
 * transaction that is marked successful only when the call returns, so a throw rolls it back.
 */
package com.elritix.data.database

import androidx.room.RoomDatabase
import androidx.work.impl.model.b_2
import app.model2.ShowTimeModel

/** The user_action_show_time table. */
class ShowTimeDao(@JvmField val __db: RoomDatabase) {
    @JvmField
    val __insertionAdapterOfShowTimeModel = b_2(__db, 22)

    fun insert(model: ShowTimeModel) {
        __db.assertNotSuspendingTransaction()
        __db.beginTransaction()
        try {
            __insertionAdapterOfShowTimeModel.insert(model)
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
        }
    }
}
