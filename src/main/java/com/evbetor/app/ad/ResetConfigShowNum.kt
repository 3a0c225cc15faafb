/*
 * Runs the DAO's reset statement on the IO dispatcher for the current user. The statement runs
 * inside a transaction that commits only if the update does not throw, and it is released back to
 * the DAO in every outcome.
 */
package com.evbetor.app.ad

import com.elritix.data.database.AppDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun resetConfigShowNum() = withContext(Dispatchers.IO) {
        val store = androidx.credentials.v_2.store
        val userId = androidx.credentials.v_2.H()
        val dao = (store.database.databaseManager.roomDatabase as AppDatabase).h5ConfigDao()
        val db = dao.db
        db.assertNotSuspendingTransaction()
        val preparedStatement = dao.resetShowNumStatement
        val statement = preparedStatement.acquire()
        // Unlike the decrement, this statement binds only the user id.
        statement.bindLong(1, userId.toLong())
        try {
            db.beginTransaction()
            try {
                statement.executeUpdateDelete()
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        } finally {
            preparedStatement.release(statement)
        }
}
