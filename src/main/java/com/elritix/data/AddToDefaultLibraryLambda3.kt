/*
 * Adds the book, converted to a detail row, to the current user's shelf in the folder that
 * getTopFolderName returns for that same user id.
 */
package com.elritix.data

import model.Book
import app.util3.AppUtils

internal  class AddToDefaultLibraryLambda3(private val repository: BookShelfDataRepository):Function1<Book, Unit> {
    override fun invoke(it: Book) {
        repository.coreStore.database.addToBookShelf(
            AppUtils.toBookDetailFromRow(it),
            repository.coreStore.getBalance(),
            repository.coreStore.database.getTopFolderName(repository.coreStore.getBalance())
        )
    }
}
