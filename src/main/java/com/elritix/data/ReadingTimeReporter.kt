/*
 * Builds the request that reports how long a chapter was read: it sums two stored reading records
 * and asks ApiService to send the total, returning a Single rather than the report's outcome.
 */
package com.elritix.data

import com.elritix.data.database.AppDatabase
import com.elritix.data.network.ApiService
import app.model2.ReadingRecord
import io.reactivex.Single
import java.util.concurrent.Callable

class ReadingTimeReporter(val owner: BookDataRepository, val bookId: Int, val chapterId: Int, val forceReport: Boolean) : Callable<Any> {

    override fun call(): Any {
        val readingRecordDao = (owner.store.database.provider.instance as AppDatabase).historyDao()
        // The row stored under book 0 for this chapter is added in; if that row is absent it
        // counts as 0.
        val totalSecond = readingRecordDao.getRecord(0, chapterId)?.duration ?: 0
        val record = readingRecordDao.getRecord(bookId, chapterId)
            ?: ReadingRecord(chapterId, bookId, 0, 0)
        val duration = record.copy(duration = record.duration + totalSecond).duration
        // Example: 30 stored for the book plus 15 under book 0 reports 45. A total of 0 or less is
        // sent only when forceReport is set; otherwise the returned Single fails.
        return if (duration > 0 || forceReport) {
            (owner.store.network.client.apiService.value as ApiService).reportReadingDuration(duration)
        } else {
            Single.error<Any>(RuntimeException("reportReadingTime 0"))
        }
    }
}
