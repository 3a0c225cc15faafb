/*
 * Gives bound clients direct access to BookDownloadService: it queues downloads, registers and
 * removes per-book callbacks in the service's listeners, and reports a book's status.
 */
package com.evbetor.app.service

import android.os.Binder

class DownloadBinder(val service: BookDownloadService) : Binder() {

    fun startDownload(bookId: Int, bookName: String, buyAutomatically: Boolean) {
        service.run {
            // The index is reset on the caller's thread before the task is queued.
            currentIndex = 0
            executor.submit(
                DownloadTask(
                    this,
                    bookId,
                    bookName,
                    buyAutomatically
                )
            )
        }
    }

    fun addListener(bookId: Int, listener: ServiceCallback) {
        service.run {
            // The first listener for a book creates its list. Later listeners are appended without
            // a duplicate check, so one callback can be registered twice.
            val list = listeners[bookId]
            if (list == null) {
                listeners.put(bookId, mutableListOf(listener))
            } else {
                list.add(listener)
            }
        }
    }

    fun removeListener(bookId: Int, listener: ServiceCallback) {
        // Does nothing when no list exists for the book.
        service.listeners[bookId]?.remove(listener)
    }

    fun getStatus(bookId: Int) = service.run {
        // Only the service's current book has a tracked status; any other id reports 4.
        if (bookId == this.bookId) status else 4
    }
}
