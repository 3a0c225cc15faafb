/*
 * Reads the current user's queued shelf operations from the local shelf_op table and keeps only
 * the newest one per book. It then sends the resulting add and delete book-id lists through
 * repository.pullCloudShelf. A non-empty shelf coming back becomes a getBookBatchShelf request for
 * its book ids. Once that succeeds, the newest local operation id is passed to
 * removeBookshelfOperation. The whole Rx chain is waited on with blockingGet inside the coroutine,
 * and any error in it becomes Result.failure().
 */
package com.evbetor.app.data.worker

import android.content.Context
import androidx.credentials.v_2
import androidx.room.a0_2
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.facebook.appevents.i_2
import com.facebook.appevents.l_2
import com.elritix.data.currentUserId
import com.elritix.data.database.AppDatabase
import com.elritix.data.dbHolder
import com.evbetor.app.data.job.removeBookshelfOperation
import app.model.BookshelfOperation
import kotlinx.coroutines.coroutineScope
import app.model2.ShelfOpEntity

class BookshelfPullWorker(
    appContext: Context,
    params: WorkerParameters
) : CoroutineWorker(appContext, params) {

    override suspend fun doWork(): ListenableWorker.Result = coroutineScope {
        // When v_2.H() is zero or below, this returns Result.success() before any local read or network call.
        if (v_2.H() <= 0) {
            return@coroutineScope Result.success()
        }

        val repository = v_2.p()
        val store = repository.store
        val database = store.database
        val uid = store.currentUserId()
        // The cast assumes the holder's database is an AppDatabase; anything else throws
        // ClassCastException and the work fails.
        val dao = (database.dbHolder.database as AppDatabase).shelfOpDao()

        // Local shelf operations of the current user, newest first
        val query = a0_2.c(1, "select * from `shelf_op` where uid=? order by id desc")
        query.H(1, uid.toLong())
        val db = dao.database
        db.b()
        val cursor = l_2.s(db, query, false)
        val entities = try {
            val idIndex = i_2.i(cursor, "id")
            val bookIdIndex = i_2.i(cursor, "bookId")
            val uidIndex = i_2.i(cursor, "uid")
            val opIndex = i_2.i(cursor, "op")
            // Pre-sized to the row count; an empty cursor yields an empty list and nothing to
            // send.
            val list = ArrayList<ShelfOpEntity>(cursor.count)
            while (cursor.moveToNext()) {
                // A null id column is kept as null here and later mapped to 0L.
                val id = if (cursor.isNull(idIndex)) null else cursor.getLong(idIndex)
                list.add(
                    ShelfOpEntity(
                        id,
                        cursor.getInt(bookIdIndex),
                        cursor.getInt(uidIndex),
                        cursor.getInt(opIndex)
                    )
                )
            }
            list
        } finally {
            // Runs even if reading a row throws, so the cursor is closed and query.d() is called
            // on every path.
            cursor.close()
            query.d()
        }

        // Only the latest operation per book counts
        val remoteBookshelfReorderData = entities
            .distinctBy { it.bookId }
            .map { entity ->
                BookshelfOperation().apply {
                    id = entity.id ?: 0L
                    bookId = entity.bookId
                    op = entity.op
                }
            }

        // Ops other than 0 and 1 fall into neither list; e.g. kept ops (book 5, op 0), (book 7, op
        // 1), (book 8, op 2) give add [5] and delete [7].
        val add = remoteBookshelfReorderData.filter { it.op == 0 }.map { it.bookId }
        val delete = remoteBookshelfReorderData.filter { it.op == 1 }.map { it.bookId }

        val throwable = repository.pullCloudShelf(add.toIntArray(), delete.toIntArray())
            .filter { it.isNotEmpty() }
            .flatMapSingle { shelf -> repository.getBookBatchShelf(shelf.map { it.bookId }.toIntArray(), false) }
            .doOnSuccess {
                // With no local operations nothing is removed, while pullCloudShelf has still been
                // called with two empty arrays.
                if (remoteBookshelfReorderData.isNotEmpty()) {
                    // This is the newest id, so every sent op is dropped. Rows 9 (book 1), 6
                    // (book 2) and 4 (book 1) keep 9 and 6, so 9 is passed. It runs only after
                    // fetchShelfBooks succeeds.
                    val lastIndex = (remoteBookshelfReorderData.first().id).toInt()
                    repository.removeBookshelfOperation(lastIndex)
                }
            }
            .ignoreElement()
            .blockingGet()

        // blockingGet on the Completable returns the error or null, so null means the chain
        // finished without an error.
        if (throwable != null) Result.failure() else Result.success()
    }
}
