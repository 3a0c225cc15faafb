/*
 * Declares the DAO accessors that AppDatabase_Impl fills in, plus seven helper DAOs that take this
 * database in their constructor and are built on first use. readLogDao adds no separate access; it
 * hands back whatever historyDao returns, so both names share one instance.
 */
package com.elritix.data.database

import androidx.room.v_2
import app.util4.AdConfigDao
import app.util4.BillingPurchaseDao
import app.util4.BookShelfDao
import app.util4.BookTopDao
import app.util4.ComponentContainer
import app.util4.DataHolder
import app.util4.DispatchAdapter
import app.util4.HmacParamsBuilder
import app.util4.LargerChannelsAdapter
import app.util4.LibraryDao
import app.util4.LibraryRepository
import app.util4.MultiTaskHandler
import app.util4.PaintHolder
import app.util4.ReadingRecordDao
import app.util4.RequestQueueHelper
import app.util4.SharedHandler
import app.util4.ShelfDao
import app.util4.TaggedHolder
import app.util4.UserDaoImpl

abstract class AppDatabase : v_2() {
    /**
     * Callers see each abstract accessor's declared return type, while AppDatabase_Impl may keep a
     * more specific type, as it does for bookDao.
     */
    abstract fun userActionDao(): UserDaoImpl

    abstract fun extendBookDao(): AdConfigDao

    abstract fun libraryDao(): DataHolder

    abstract fun subscribeDao(): LargerChannelsAdapter

    abstract fun bookDao(): ShelfDao

    abstract fun commentDao(): PaintHolder

    abstract fun readingStatisticDao(): RequestQueueHelper

    abstract fun userDao(): HmacParamsBuilder

    abstract fun historyDao(): ReadingRecordDao

    abstract fun paymentOrderDao(): SharedHandler

    abstract fun bookShelfDao(): BillingPurchaseDao

    abstract fun popupActDao(): DispatchAdapter

    abstract fun adsConfigDao(): LibraryRepository

    abstract fun bookWhiteListDao(): BookShelfDao

    abstract fun h5ConfigDao(): TaggedHolder

    abstract fun bookmarkDao(): MultiTaskHandler

    abstract fun historyOpDao(): ComponentContainer

    abstract fun shelfOpDao(): LibraryDao

    abstract fun searchHistoryDao(): BookTopDao

    /** The reading-time log: the same DAO as historyDao. */
    fun readLogDao(): ReadingRecordDao = historyDao()

    /**
     * Kotlin's default lazy is synchronized, so even concurrent first calls create one
     * BookHistoryDao, and each later call returns that same object; the six other lazy helpers
     * below follow the same rule.
     */
    private val bookHistory by lazy { BookHistoryDao(this) }

    fun bookHistoryDao(): BookHistoryDao = bookHistory

    private val userEvents by lazy { UserEventDao(this) }

    fun userEventDao(): UserEventDao = userEvents

    private val userRecords by lazy { UserRecordDao(this) }

    fun userRecordDao(): UserRecordDao = userRecords

    private val markedItems by lazy { MarkedItemDao(this) }

    fun markedItemDao(): MarkedItemDao = markedItems

    private val commentLikes by lazy { CommentLikeDao(this) }

    fun commentLikeDao(): CommentLikeDao = commentLikes

    private val bookRecords by lazy { BookRecordDao(this) }

    /** The library table's reading and shelf records. */
    fun bookRecordDao(): BookRecordDao = bookRecords

    private val showTimes by lazy { ShowTimeDao(this) }

    fun showTimeDao(): ShowTimeDao = showTimes
}
