package com.elritix.data

import com.elritix.data.database.AppDatabase
import model.Book

internal  class AddToLibraryLambda3(private val repository: BookShelfDataRepository,private val bookId:Int,private val folderName:String):Function1<Book, lf.d_2> {
    override fun invoke(p1: Book): lf.d_2 {
        // Only a positive user key makes the remote call; otherwise d_2.a is returned without any
        // request.
        return if (repository.coreStore.getBalance() > 0) {
            // Both list versions are one more than the local counts, as floats. For example, 7
            // gives 8.0f.
            val request = repository.coreStore.network.loadFolder(
                bookId = bookId,
                status = 1,
                recommendAction = 0,
                userRecommendBooksListVer = (repository.coreStore.database.provider.db as AppDatabase).bookShelfDao()
                    .getBookWhiteListAddLockCount(repository.coreStore.getBalance()) + 1f,
                allRecommendBooksListVer = (repository.coreStore.database.provider.db as AppDatabase).bookShelfDao()
                    .getAllBookWhiteListAddLockCount(repository.coreStore.getBalance()) + 1f,
                folderName = folderName)
            io.reactivex.internal.operators.completable.c_2(request, 3)
        } else {
            io.reactivex.Completable.complete()
        }
    }
}
