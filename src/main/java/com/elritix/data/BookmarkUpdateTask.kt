/*
 * Writes bookmark and shelf state to the local database, and run branches on kind. Kind 0 is set
 * by the repository constructor and passes all ids in one call to insertBookShelfItems. Kind 1 is
 * set by the reader constructor and executes one bound update per position. The untyped source and
 * reader fields are cast back in run, so each must hold what its constructor stored.
 */
package com.elritix.data

import com.elritix.data.database.AppDatabase
import com.elritix.data.database.AppDatabase_Impl
import group.deny.app.reader.BookReaderViewModel
import local.BookmarkStatusStatement
import rxfunctions.RxAction

/**
 * [kind] 0 stores the given ids with a status, any other value updates the status of bookmarks.
 */
@Suppress("UNCHECKED_CAST")
class BookmarkUpdateTask(
    private val kind: Int,
    private val status: Int,
    private val source: Any,
    private val reader: Any
) : RxAction {

    constructor(repository: BookDataRepository, status: Int, ids: IntArray) : this(0, status, repository, ids)

    constructor(positions: LinkedHashSet<Int>, reader: BookReaderViewModel, status: Int) : this(1, status, positions, reader)

    override fun run() {
        when (kind) {
            0 -> {
                val repository = source as BookDataRepository
                val ids = reader as IntArray
                val store = repository.store
                store.database.insertBookShelfItems(ids, store.userId(), status)
            }
            else -> {
                val positions = source as LinkedHashSet<*>
                val readerModel = reader as BookReaderViewModel
                // Positions are visited in the set's insertion order, and an empty set runs no
                // statement. Each pass re-reads the store and user id and executes its own
                // statement.
                for (number in positions as Iterable<Number>) {
                    val intValue = number.toInt()
                    val store = readerModel.bookmarkRepository.store
                    val database = store.database
                    val userId = store.userId()
                    val dao = (database.provider.database as AppDatabase).bookmarkDao()
                    val db: androidx.room.v_2 = dao.db as AppDatabase_Impl
                    db.b()
                    val statusStatement: androidx.room.g0_2 = dao.statusStatement as BookmarkStatusStatement
                    val statement = statusStatement.a()
                    // Bind indexes 1 to 4 carry book id, user id, position and status. They must
                    // line up with the placeholder order of the dao's status statement.
                    statement.bindLong(1, readerModel.bookId.toLong())
                    statement.bindLong(2, userId.toLong())
                    statement.bindLong(3, intValue.toLong())
                    statement.bindLong(4, status.toLong())
                    // The outer finally passes the statement to d even when c or the update
                    // throws. The inner finally makes k run whether or not p was reached.
                    try {
                        db.c()
                        try {
                            statement.executeUpdateDelete()
                            db.p()
                        } finally {
                            db.k()
                        }
                    } finally {
                        statusStatement.d(statement)
                    }
                }
            }
        }
    }
}
