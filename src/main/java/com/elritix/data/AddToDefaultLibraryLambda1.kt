/*
 * Checks shelf capacity for the user id returned by getBalance(). A null white-list count is read
 * as 0, and the book passes through unchanged only while the count is below 100.
 */
package com.elritix.data

import com.elritix.data.database.AppDatabase
import com.elritix.domain.exception.ResolvedErrorException
import model.Book

internal class AddToDefaultLibraryLambda1(private val repository: BookShelfDataRepository):Function1<Book, io.reactivex.SingleSource<Book>> {
    override fun invoke(it: Book): io.reactivex.SingleSource<Book> {
        val userId = repository.coreStore.getBalance()
        val bookCount = (repository.coreStore.database.provider.db as AppDatabase).bookShelfDao().getBookWhiteListCount(userId) ?: 0
        // The bookshelf holds at most 100 books
        return if (bookCount >= 100) {
            // At 100 or more books the stream fails with code -3 instead, so exactly 100 is
            // rejected and 99 passes.
            io.reactivex.Single.error(ResolvedErrorException(-3, "ERROR_BOOKSHELF_FULL"))
        } else {
            io.reactivex.Single.just(it)
        }
    }
}
