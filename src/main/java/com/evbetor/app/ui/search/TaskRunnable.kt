/*
 * Runs as a background action whose meaning depends on kind. For kind 0, owner is treated as a
 * SearchViewModel and argument is inserted as a SearchHistory keyword. For any other value, owner
 * is treated as a BatchSubscribeViewModel and argument, an IntArray, is emitted on batchCountInfo.
 */
package com.evbetor.app.ui.search

import com.evbetor.app.ui.subscribe.BatchSubscribeViewModel
import com.elritix.data.database.AppDatabase
import com.elritix.data.database.AppDatabase_Impl
import app.model2.SearchHistory
import java.io.Serializable

// Saves a search keyword, or publishes a subscription list, depending on kind.
class TaskRunnable(
    val owner: Any,
    val argument: Serializable,
    val kind: Int
) : qf.a_2 {
    override fun run() {
        when (kind) {
            0 -> {
                // The types of owner and argument are not checked, so a mismatch with kind throws
                // ClassCastException here.
                val viewModel = owner as SearchViewModel
                val keyword = argument as String
                val database = viewModel.repository.localSource.database
                val dao = (database.databaseManager.db as AppDatabase).searchHistoryDao()
                val history = SearchHistory()
                history.keyword = keyword
                // Inserts the keyword inside a Room transaction.
                val db = dao.roomDatabase as AppDatabase_Impl
                db.b()
                db.c()
                try {
                    (dao.insertionAdapter as androidx.work.impl.model.b_2).g(history)
                    db.p()
                } finally {
                    // This runs even if the insert throws, so db.k() always follows db.c().
                    db.k()
                }
            }
            else -> {
                val viewModel = owner as BatchSubscribeViewModel
                val subList = argument as IntArray
                viewModel.batchCountInfo.onNext(subList)
            }
        }
    }
}
