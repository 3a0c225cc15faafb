/*
 * Marks the constructor's book as a favourite for the current user in the read-record table,
 * inserting a record if none exists. It then sets the book's status to 0. The Book argument itself
 * is not read.
 */
package com.elritix.data

import com.elritix.data.database.AppDatabase
import app.model2.BookReadRecord
import model.Book

internal class AddToDefaultLibraryLambda2(private val repository: BookShelfDataRepository,private val bookId:Int):Function1<Book, Unit> {
    override fun invoke(it: Book) {
        val database = repository.coreStore.database
        val userId = repository.coreStore.getBalance()
        val db = database.provider.db as AppDatabase
        val record = db.bookRecordDao().getRecord(userId, bookId)
        if (record == null) {
            val newRecord = BookReadRecord()
            newRecord.bookId = bookId
            newRecord.favorite = true
            newRecord.userId = userId
            // Favourite time is stored in whole seconds, so 12_345 ms becomes 12.
            newRecord.favTime = System.currentTimeMillis() / 1000
            db.bookRecordDao().insertRecord(newRecord)
        } else {
            // An existing record is marked favourite again with the current time, in whole
            // seconds.
            db.bookRecordDao().markFavorite(userId, bookId, System.currentTimeMillis() / 1000)
        }
        // Runs after either branch, so the status is written for new and existing records alike.
        database.updateBookStatus(
            userId,
            bookId,
            0
        )
    }
}
