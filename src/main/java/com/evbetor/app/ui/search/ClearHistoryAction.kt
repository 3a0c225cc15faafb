/*
 * Runs on an I/O thread as the action behind SearchViewModelBase.clearHistory, reaching the
 * history DAO through the view model's repository and executing that DAO's clear statement.
 */
package com.evbetor.app.ui.search

import com.elritix.data.database.AppDatabase
import com.elritix.data.database.AppDatabase_Impl

// Deletes all saved search history inside a Room transaction.
class ClearHistoryAction(val viewModel: SearchViewModelBase) : qf.a_2 {
    override fun run() {
        val dao = (viewModel.mRepository.localSource.database.databaseManager.db as AppDatabase).searchHistoryDao()
        val db = dao.roomDatabase as AppDatabase_Impl
        db.b()
        val statement = dao.clearAllStatement
        val sqlStatement = statement.a()
        try {
            db.c()
            try {
                sqlStatement.t()
                db.p()
            } finally {
                db.k()
            }
        } finally {
            // This outer finally hands the acquired statement back even when execution or db.k()
            // throws.
            statement.d(sqlStatement)
        }
    }
}
