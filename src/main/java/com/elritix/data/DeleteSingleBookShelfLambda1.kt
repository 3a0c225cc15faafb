/*
 * Removes a book from the current user's shelf. It sets the constructor's book id to status 1,
 * then deletes its favourite row. The Int argument is not used.
 */
package com.elritix.data

import com.elritix.data.database.AppDatabase

internal class DeleteSingleBookShelfLambda1(private val repository: BookShelfDataRepository,private val bookId:Int):Function1<Int, Unit > {
    override fun invoke(p1: Int) {
        val database = repository.coreStore.database
        val userId = repository.coreStore.getBalance()
        database.updateBookStatus(
            userId,
            bookId,
            1
        )
        (database.provider.db as AppDatabase).bookShelfDao().deleteFavoriteBook(
            userId, bookId
        )
    }
}
