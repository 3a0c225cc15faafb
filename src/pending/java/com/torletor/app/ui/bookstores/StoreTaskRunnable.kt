package com.torletor.app.ui.bookstores

import com.elritix.data.database.AppDatabase
import functions.RxAction

/**
 * Type 0 runs the store DAO statement for the current user. Any other type pushes true to the
 * owner's searchResultSubject.
 */
class StoreTaskRunnable(val owner: BookStoreViewModel, val type: Int) : RxAction {
    override fun run() {
        when(type) {
            0 -> {
                // Runs the DAO's shared statement for the current user inside a transaction.
                val dataSource = owner.userSettings.dataSource
                val database = dataSource.database
                val userId = dataSource.userId()
                val dao = (database.holder.instance as AppDatabase).storeDao()
                val db = dao.db
                db.assertNotSuspendingTransaction()
                val sharedStatement = dao.sharedStatement
                val statement = sharedStatement.acquire()
                statement.bindLong(1, userId.toLong())
                // The outer finally returns the statement to the shared pool even if the
                // transaction throws. endTransaction without setTransactionSuccessful rolls the
                // work back.
                try {
                    db.beginTransaction()
                    try {
                        statement.executeUpdateDelete()
                        db.setTransactionSuccessful()
                    } finally {
                        db.endTransaction()
                    }
                } finally {
                    sharedStatement.release(statement)
                }
            }
            else -> {
                val it = owner.searchResultSubject
                it.onNext(true);
            }
        }

    }

}
