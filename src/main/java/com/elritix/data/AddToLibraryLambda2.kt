/*
 * Writes the book, converted to a detail row, to the current user's shelf under the folder name
 * given at construction.
 */
package com.elritix.data

import model.Book
import app.util3.AppUtils

internal  class AddToLibraryLambda2(private val repository: BookShelfDataRepository,private val folderName:String):Function1<Book, Unit> {
    override fun invoke(p1: Book) {
        repository.coreStore.database.addToBookShelf(
            AppUtils.toBookDetailFromRow(p1),
            repository.coreStore.getBalance(),
            folderName
        )
    }
}
