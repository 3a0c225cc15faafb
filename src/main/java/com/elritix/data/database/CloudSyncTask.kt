/*
 * Merges a downloaded batch into local storage in one pass over items. For each item it finds the
 * per-user read record by user id and book id through adsConfigDao, then creates it or changes it
 * in place and saves it again. Shelf entries also refresh the matching book row through bookDao.
 * Follow-up ids collect in the caller's rest set, whose LinkedHashSet type drops repeats and keeps
 * first-seen order.
 */
package com.elritix.data.database

import kotlin.math.max
import app.model2.BookReadRecord
import model.ReadLogItem
import model.CloudShelfItem

/**
 * Runs on a worker thread. type 0 merges CloudShelfItem entries and any other value merges
 * ReadLogItem entries; items must match type or the cast throws. Book ids needing more work are
 * added to rest.
 */
class CloudSyncTask(
    private val owner: LocalProvider,
    private val items: ArrayList<Any>,
    private val userId: Int,
    private val rest: LinkedHashSet<Int>,
    private val type: Int //0 bookshelve 1 readprogress
) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                // The cast requires the store's database to be an AppDatabase; any other type
                // throws ClassCastException before any item is handled.
                val database = owner.store.database as AppDatabase
                val dao = database.bookDao()
                val libraryRepository = database.adsConfigDao()
                items.forEachIndexed { i, book ->
                    val shelfItem = book as CloudShelfItem
                    val data = libraryRepository.findLibraryBook(userId, shelfItem.bookId)
                    // A new record is marked synced. Its updated time steps back one second per
                    // list position, so at a current time of 1000 s items 0, 1 and 2 get 1000, 999
                    // and 998, and the first item holds the largest value.
                    if (data == null) libraryRepository.saveLibraryBook(
                        BookReadRecord(
                            bookId = shelfItem.bookId,
                            isSynced = true,
                            version = shelfItem.version,
                            remoteTime = shelfItem.remoteTime,
                            updated = System.currentTimeMillis() / 1000 - i,
                            userId = userId
                        )
                    )
                    else {
                        // An existing record is rewritten only when the cloud version or remote
                        // time differs, and its chapter and progress fields are left as they were.
                        if (data.version != shelfItem.version || shelfItem.remoteTime != data.remoteTime) {
                            data.version = shelfItem.version
                            data.isSynced = true
                            data.remoteTime = shelfItem.remoteTime
                            data.userId = userId
                            libraryRepository.saveLibraryBook(data)
                        }
                    }
                    val localBook = dao.findById(shelfItem.bookId)
                    if (localBook != null) {
                        // Once bookUpdateState is true it stays true. Otherwise it is set only when the
                        // cloud chapter time is newer.
                        val isOriginal = shelfItem.chapterUpdateTime > localBook.chapterUpdateTime || localBook.bookUpdateState
                        // chapterLatestUpdate is stamped with the current time in seconds on every
                        // refresh, while chapterUpdateTime is copied from the cloud value.
                        val recent = System.currentTimeMillis() / 1000
                        dao.insert(
                            localBook.copy(
                                name = shelfItem.bookName,
                                lastChapterTitle = shelfItem.lastChapterName,
                                bookUpdateTime = shelfItem.updateTime,
                                createTime = shelfItem.added,
                                chapterUpdateTime = shelfItem.chapterUpdateTime,
                                chapterLatestUpdate = recent,
                                bookUpdateState = isOriginal
                            )
                        )
                    } else rest.add(shelfItem.bookId)
                }
            }
            else -> {
                val libraryRepository = (owner.store.database as AppDatabase).adsConfigDao()
                items.forEach {
                    val log = it as ReadLogItem
                    val record = libraryRepository.findLibraryBook(userId, log.bookId)
                    // readTime becomes the record's updated value. Progress is position minus one,
                    // floored at zero, so position 5 stores 4 and positions 1 and 0 both store 0.
                    val time = log.readTime.toLong()
                    if (record == null) {
                        libraryRepository.saveLibraryBook(
                            BookReadRecord(
                                bookId = log.bookId,
                                chapterId = log.chapterId,
                                chapterName = log.chapterTitle,
                                updated = time,
                                progress = max(log.position - 1, 0),
                                isSynced = false,
                                userId = userId
                            )
                        )
                    } else {
                        // An existing record gets its chapter, time and progress replaced but
                        // keeps its isSynced flag, unlike a new record, which starts unsynced.
                        record.chapterId = log.chapterId
                        record.chapterName = log.chapterTitle
                        record.updated = time
                        record.progress = max(log.position - 1, 0)
                        record.userId = userId
                        libraryRepository.saveLibraryBook(record)
                    }
                    // Every read log id goes into rest, whether its record was new or updated.
                    rest.add(log.bookId)
                }
            }
        }
    }
}
