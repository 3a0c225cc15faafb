/*
 * Stores one comment's like state locally when invoked, ignoring the Disposable argument. It
 * builds a CommentLike from id and liked and passes it to the DAO's insertionAdapter inside one
 * Room transaction.
 */
package com.elritix.data

import androidx.room.RoomDatabase
import androidx.work.impl.model.b_2
import com.elritix.data.database.AppDatabase
import com.elritix.data.database.AppDatabase_Impl
import app.model2.CommentLike
import io.reactivex.disposables.Disposable

internal class UpdateCommentLikeAction(
    private val repository: CommentDataRepository,
    private val id: Int,
    private val liked: Boolean
) : (Disposable) -> Unit by {
    val localProvider = repository.store.localProvider
    val commentLikeDao = (localProvider.databaseManager.database as AppDatabase).commentLikeDao()
    val commentLike = CommentLike(
        id,
        liked
    )
    // Store the like state locally inside a database transaction
    val database: RoomDatabase = commentLikeDao.database as AppDatabase_Impl
    /**
     * Room throws here if this blocking transaction is started inside a suspending one.
     */
    database.assertNotSuspendingTransaction()
    database.beginTransaction()
    try {
        (commentLikeDao.insertionAdapter as b_2).g(commentLike)
        database.setTransactionSuccessful()
    } finally {
        // Runs even if the insert throws, and in that case the insert is rolled back.
        database.endTransaction()
    }
}
