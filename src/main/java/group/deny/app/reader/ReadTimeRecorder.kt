/*
 * Runs as an Rx action against the reader's local Room database and does one of two writes, chosen
 * by id. Both branches keep the same order: b, then c, then the write, then p once the write
 * returns. k sits in a finally block, so it runs even when the write throws.
 */
package group.deny.app.reader

import kotlin.reflect.v_2.Companion.startOfDay
import com.elritix.data.database.AppDatabase
import com.elritix.data.dbHolder
import com.elritix.data.local
import com.elritix.data.database.AppDatabase_Impl
import functions.RxAction
import app.model2.ReadingRecord

/**
 * With [id] 0 adds the time read today, capped at [duration] seconds, to the reading log;
 * otherwise runs the bookmark DAO's delete statement with [duration] as its argument.
 */
class ReadTimeRecorder(
    val viewModel: BookReaderViewModel,
    val duration: Int,
    val id: Int
) : RxAction {

    override fun run() {
        if (id == 0) {
            // today is the start of the current day in epoch seconds. It is the key of the log
            // record and the point from which elapsed time is measured.
            val today = (System.currentTimeMillis().startOfDay() / 1000L).toInt()
            val repository = viewModel.bookRepository.store
            val user = (repository.local.dbHolder.database as AppDatabase).userDao().currentUser()
            // With no current user, the record is filed under user id 0.
            val userId = user?.uid ?: 0
            // Capping the elapsed seconds at duration keeps time from before the day began out of
            // today's total. Example: 600 s after the start with duration 1800 gives 600; 5000 s
            // after with duration 1800 gives 1800.
            val currentTime = (System.currentTimeMillis() / 1000 - today).toInt()
            val readTime = currentTime.coerceAtMost(duration)
            val readLogDao = (repository.local.dbHolder.database as AppDatabase).readLogDao()
            val dItem = readLogDao.findRecord(userId, today)
            val database: androidx.room.v_2 = readLogDao.database as AppDatabase_Impl
            // An existing row for this user and day grows by readTime in both duration and
            // readTime. Otherwise a new row starts with readTime in both.
            if (dItem != null) {
                val record = dItem.copy(
                    duration = dItem.duration + readTime,
                    readTime = dItem.readTime + readTime
                )
                database.b()
                database.c()
                try {
                    (readLogDao.updateAdapter as androidx.work.impl.model.v_2).f(record)
                    database.p()
                } finally {
                    database.k()
                }
            } else {
                val record = ReadingRecord(today, userId, readTime, readTime)
                database.b()
                database.c()
                try {
                    (readLogDao.insertAdapter as androidx.work.impl.model.b_2).g(record)
                    database.p()
                } finally {
                    database.k()
                }
            }
        } else {
            val bookmarkDao = (viewModel.bookmarkRepository.store.local.dbHolder.database as AppDatabase).bookmarkDao()
            // The bookmark DAO keeps its database in first and its delete-by-id statement in third.
            val database: androidx.room.v_2 = bookmarkDao.first as AppDatabase_Impl
            database.b()
            val deleteStatement = bookmarkDao.third as androidx.room.SharedSQLiteStatement
            val statement = deleteStatement.acquire()
            // In this branch duration is not a number of seconds: it is the value bound to the
            // first parameter of the delete statement.
            statement.bindLong(1, duration.toLong())
            try {
                database.c()
                try {
                    statement.executeUpdateDelete()
                    database.p()
                } finally {
                    database.k()
                }
            } finally {
                // The acquired statement is handed back through release even if any step inside
                // throws.
                deleteStatement.release(statement)
            }
        }
    }
}
