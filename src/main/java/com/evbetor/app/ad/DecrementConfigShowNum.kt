/*
 * Runs the DAO's prepared decrement update on the IO dispatcher for one config id and the current
 * user. It binds the current time, the id and the user id in that order, runs inside a transaction
 * and returns the statement to the DAO in every outcome.
 */
package com.evbetor.app.ad

import com.elritix.data.database.AppDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun decrementConfigShowNum(id: Int) = withContext(Dispatchers.IO) {
    val store = androidx.credentials.v_2.store
    val userId = androidx.credentials.v_2.H()
    val dao = (store.database.databaseManager.roomDatabase as AppDatabase).h5ConfigDao()
    val currentTimeMillis = System.currentTimeMillis()
    val db = dao.db
    // This is Room's guard against running this blocking write inside a suspending transaction.
    db.assertNotSuspendingTransaction()
    val preparedStatement = dao.decrementShowNumStatement
    val statement = preparedStatement.acquire()
    statement.bindLong(1, currentTimeMillis)
    statement.bindLong(2, id.toLong())
    statement.bindLong(3, userId.toLong())
    try {
        db.beginTransaction()
        try {
            // If this throws, setTransactionSuccessful is skipped, so endTransaction rolls the
            // update back.
            statement.executeUpdateDelete()
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    } finally {
        preparedStatement.release(statement)
    }
}
