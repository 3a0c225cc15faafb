/*
 * Runs one of two database writes chosen by type. Type 0 adds a read-history row for book id value
 * through the account repository's shelf DAO. Any other type saves a book record with the store's
 * balance and value through the book repository.
 */
package com.elritix.data

import com.elritix.data.database.AppDatabase
import com.elritix.data.database.AppDatabase_Impl

class DataTaskRunnable(
    val value: Int,
    val type: Int,
    val obj: Any
) : qf.a_2 {
    override fun run() {
        when (type) {
            0 -> {
                // obj must match the branch: for example, type 0 with a BookDataRepository fails
                // here with a ClassCastException.
                val repository = obj as AccountDataRepository
                val dao = (repository.store.database.provider.database as AppDatabase).bookShelfDao()
                val entity = app.model2.ReadHistoryEntity()
                entity.bookId = value
                val db: androidx.room.v_2 = dao.db as AppDatabase_Impl
                db.b()
                db.c()
                try {
                    (dao.insertionAdapter as androidx.work.impl.model.b_2).g(entity)
                    db.p()
                } finally {
                    db.k()
                }
            }
            else -> {
                val repository = obj as BookDataRepository
                val store = repository.store
                store.database.saveBookRecord(store.getBalance(), value)
            }
        }
    }
}
