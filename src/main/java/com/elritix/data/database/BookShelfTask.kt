/*
 * Runs one of three bookshelf jobs chosen by mode when the Runnable is executed. Mode 0 writes or
 * refreshes read records for a list of book ids. Mode 1 adds BookEntity items to the user's top
 * folder. Any other mode hands the ids to BookShelfMigration. The three-argument constructor
 * always sets mode 2, so it always leads to migration, while the four-argument one takes the mode
 * from the caller, and bookIds must then hold the element type that mode casts to.
 */
package com.elritix.data.database

import app.model2.BookEntity
import app.model2.BookReadRecord

class BookShelfTask : Runnable {
    val mode: Int
    val repository: LocalProvider
    val userId: Int
    val bookIds: List<*>?

    constructor(repository: LocalProvider, userId: Int, bookIds: List<*>?) {
        // 2 matches neither 0 nor 1, so run falls to the migration branch.
        mode = 2
        this.repository = repository
        this.userId = userId
        this.bookIds = bookIds
    }

    constructor(bookIds: ArrayList<*>?, repository: LocalProvider, userId: Int, mode: Int) {
        this.mode = mode
        this.bookIds = bookIds
        this.repository = repository
        this.userId = userId
    }

    override fun run() {
        when (mode) {
            0 -> { //添加书籍到阅读记录
                (bookIds as ArrayList<*>).forEachIndexed { index, bookId ->
                    val idInt = (bookId as Number).toInt()
                    // Earlier ids get higher order values: with three ids, index 0 gets 3 and
                    // index 2 gets 1.
                    val order = bookIds.size - index
                    val database = repository.databaseHolder.database as AppDatabase
                    val libraryBook = database.adsConfigDao().findLibraryBook(userId, idInt)
                    if (libraryBook == null) {
                        val entity = BookReadRecord()
                        entity.bookId = idInt
                        entity.userId = userId
                        entity.favorite = true
                        entity.order = order
                        database.adsConfigDao().saveLibraryBook(entity)
                    } else {
                        // An existing record keeps its order and favorite flag; only its time is
                        // set, in epoch seconds.
                        database.adsConfigDao().updateProgress(userId, idInt, System.currentTimeMillis() / 1000)
                    }
                    repository.updateBookStatus(userId, idInt, 0)
                }
            }
            1 -> { //添加书籍到书架
                (bookIds as ArrayList<*>).forEach {
                    it as BookEntity
                    repository.addToBookShelf(it, userId, repository.getTopFolderName(userId))
                }
            }
            else -> { //书架数据迁移
                BookShelfMigration.migrate(repository, userId, bookIds)
            }
        }
    }
}
