/*
 * Turns each relation's folder row into a folder model, keeping list order. The row's top becomes
 * sortWeight and its order becomes sortOrder. Books is left as an empty list for every folder, so
 * no book data is carried over.
 */
package com.elritix.data

import app.model2.BookShelfFolderRelation
import model.BookShelfFolder

internal object GetBookShelfFolderLambda1:Function1< List<BookShelfFolderRelation>,  List<BookShelfFolder>> {

    override fun invoke(it: List<BookShelfFolderRelation>): List<BookShelfFolder> {
        return it.map {
            val folder = it.bookShelf
            BookShelfFolder(
                tId = folder.tId,
                folderName = folder.folderName,
                sortWeight = folder.top,
                sortOrder = folder.order,
                updateTime = folder.updateTime,
                books = emptyList()
            )
        }
    }
}
