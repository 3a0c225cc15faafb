/*
 * Sends the shelf add to the server only when getBalance() is positive; zero or negative ids
 * complete at once with no request. The request carries the constructor's book id, the fixed
 * values 1 and 0, two order values built from local counts, and the top folder name.
 */
package com.elritix.data

import com.elritix.data.database.AppDatabase
import model.Book

internal class AddToDefaultLibraryLambda4(private val repository: BookShelfDataRepository,private val bookId:Int):Function1<Book, io.reactivex.CompletableSource> {
    override fun invoke(it: Book): io.reactivex.CompletableSource {
        return if (repository.coreStore.getBalance() > 0) {
            // Both orders are one more than the current local counts, as floats. For
            // example, 4 rows gives 5.0f.
            val request = repository.coreStore.network.loadFolder(
                bookId,
                1,
                0,
                (repository.coreStore.database.provider.db as AppDatabase).bookShelfDao()
                    .getTotalOfUpdata(repository.coreStore.getBalance()) + 1f,
                (repository.coreStore.database.provider.db as AppDatabase).bookShelfDao()
                    .getTotalOfBook(repository.coreStore.getBalance()) + 1f,
                repository.coreStore.database.getTopFolderName(repository.coreStore.getBalance()))
            // The network Single's value is dropped, so only its success or failure reaches the
            // Completable, and a failed request fails the chain.
            io.reactivex.Completable.fromSingle(request)
        } else {
            io.reactivex.Completable.complete()
        }
    }
}
