/*
 * Makes sure two top entries exist in the core store's database, one keyed by the current balance
 * and one keyed by 0, running all checks synchronously through a blocking Completable. When the
 * balance entry is missing it is added and a prepared update statement runs in a transaction
 * before the 0 entry is checked. Any exception is printed and reported as failure.
 */
package com.evbetor.app.data.worker

import android.content.Context
import androidx.credentials.v_2
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.elritix.data.database.AppDatabase
import com.elritix.data.dbHolder
import kotlinx.coroutines.coroutineScope

class IntDefaultFolderWorker(appContext: Context, params: WorkerParameters) :
    CoroutineWorker(appContext, params) {

    override suspend fun doWork(): ListenableWorker.Result = coroutineScope {
        val repository = v_2.q()
        // All steps run as one unit, so a throw anywhere, including inside the transaction,
        // surfaces through blockingGet below.
        val action: () -> Unit = {
            val coreStore = repository.coreStore
            val db = coreStore.database
            val balance = coreStore.getBalance()

            val topItem = db.queryTopBook(balance)
            if (topItem == null) {
                db.addTopUser(balance)
                // Runs the shelf DAO's prepared statement inside a transaction: signed-out shelf
                // books (userId <= 0) take the folder name of user 0's pinned folder.
                val dao = (db.dbHolder.database as AppDatabase).bookWhiteListDao()
                val roomDatabase = dao.database
                roomDatabase.b()
                val statement = dao.updateUserStatement
                val sqliteStatement = statement.a()
                try {
                    roomDatabase.c()
                    try {
                        sqliteStatement.t()
                        roomDatabase.p()
                    } finally {
                        roomDatabase.k()
                    }
                } finally {
                    // The statement obtained from a() goes back through d() in the outer finally,
                    // so this runs even if the inner block throws.
                    statement.d(sqliteStatement)
                }
            }

            val defaultItem = db.queryTopBook(0)
            if (defaultItem == null) {
                db.addTopUser(0)
            }
        }

        val e = io.reactivex.Completable.fromCallable(action as java.util.concurrent.Callable<*>).blockingGet()
        // A non-null value is the error thrown by the action.
        if (e != null) {
            e.printStackTrace()
            // The failure result is returned, so the worker does not report success.
            ListenableWorker.Result.failure()
        } else {
            ListenableWorker.Result.success()
        }
    }
}
