/*
 * Runs one deferred action on a target object, picked by kind, with argument as its only integer
 * input. Kinds 0 and 2 pass the argument to a handler or callback, and any kind above 2 or below 0
 * sets a side sheet's state. Kind 1 treats the argument as a user id. It reads that user's shelf
 * books and renumbers their orderFile values in one pass. In a second pass it renumbers the order
 * of every shelf entry, books and folders alike.
 */
package com.qiyukf.nimlib.task

import android.database.Cursor
import android.view.View
import androidx.room.a0_2
import callback.CallbackReceiver
import com.facebook.appevents.i_2
import com.facebook.appevents.l_2
import com.google.android.material.sidesheet.SideSheetBehavior
import com.elritix.data.database.AppDatabase
import com.elritix.data.database.LocalProvider
import app.model2.BookBadge
import app.model2.BookShelfItem

/**
 * target must suit kind: a TaskHandler for 0, a LocalProvider for 1, a CallbackReceiver for 2 and
 * a SideSheetBehavior otherwise. A mismatch only surfaces as a ClassCastException when run
 * executes. The fields are fixed, so running the same instance again repeats the same action.
 */
class TaskRunnable(
    @JvmField val argument: Int,
    @JvmField val kind: Int,
    @JvmField val target: Any
) : Runnable {

    override fun run() {
        when (kind) {
            // Kind 0 passes the target itself back into the static TaskHandler.handle together
            // with the argument.
            0 -> {
                TaskHandler.handle(target as TaskHandler, argument)
            }
            1 -> {
                // Reloads the user's shelf books and rewrites the stored ordering of books and folders.
                val provider = target as LocalProvider
                // The provider's database is cast to AppDatabase to reach bookShelfDao, and any
                // other type throws here.
                val database = provider.databaseHolder.database as AppDatabase
                val shelfDao = database.bookShelfDao()
                // The query has one bound parameter, the user id. Rows with bookId 0 or less,
                // which the second pass treats as folders, are left out. Rows come back highest
                // orderFile first, the order the first pass relies on.
                val query = a0_2.c(
                    1,
                    "select * from book_shelf where userId=? and bookId > 0 order by orderFile desc"
                )
                // The same Int argument, widened to Long, is bound as the user id in the query and
                // in every update below.
                val userId = argument.toLong()
                query.H(1, userId)
                val db = shelfDao.db
                db.b()
                val cursor: Cursor = l_2.s(db, query, false)
                val books = try {
                    val userIdIndex = i_2.i(cursor, "userId")
                    val sectionIdIndex = i_2.i(cursor, "sectionId")
                    val bookStatusIndex = i_2.i(cursor, "bookStatus")
                    val bookUpdateIndex = i_2.i(cursor, "bookUpdate")
                    val bookChaptersIndex = i_2.i(cursor, "bookChapters")
                    val lastChapterIdIndex = i_2.i(cursor, "lastChapterId")
                    val lastChapterTitleIndex = i_2.i(cursor, "lastChapterTitle")
                    val isGiveIndex = i_2.i(cursor, "isGive")
                    val bookIdIndex = i_2.i(cursor, "bookId")
                    val bookNameIndex = i_2.i(cursor, "bookName")
                    val subClassNameIndex = i_2.i(cursor, "subClassName")
                    val badgeTextIndex = i_2.i(cursor, "badgeText")
                    val badgeColorIndex = i_2.i(cursor, "badgeColor")
                    val tIdIndex = i_2.i(cursor, "tId")
                    val folderNameIndex = i_2.i(cursor, "folderName")
                    val orderFileIndex = i_2.i(cursor, "orderFile")
                    val orderIndex = i_2.i(cursor, "order")
                    val topIndex = i_2.i(cursor, "top")
                    val createTimeIndex = i_2.i(cursor, "createTime")
                    val bookUpdateStateIndex = i_2.i(cursor, "bookUpdateState")
                    val vertIndex = i_2.i(cursor, "vert")
                    val list = ArrayList<BookShelfItem>(cursor.count)
                    while (cursor.moveToNext()) {
                        val rowUserId = cursor.getInt(userIdIndex)
                        val sectionId = cursor.getInt(sectionIdIndex)
                        val bookStatus = cursor.getInt(bookStatusIndex)
                        val bookUpdate = cursor.getLong(bookUpdateIndex)
                        val bookChapters = cursor.getInt(bookChaptersIndex)
                        val lastChapterId = cursor.getInt(lastChapterIdIndex)
                        val lastChapterTitle = cursor.getString(lastChapterTitleIndex)
                        val isGive = cursor.getInt(isGiveIndex)
                        val bookId = cursor.getInt(bookIdIndex)
                        val bookName = cursor.getString(bookNameIndex)
                        val subClassName = cursor.getString(subClassNameIndex)
                        val badgeText = cursor.getString(badgeTextIndex)
                        val badgeColor = cursor.getString(badgeColorIndex)
                        val tId = cursor.getString(tIdIndex)
                        val folderName = cursor.getString(folderNameIndex)
                        val orderFile = cursor.getFloat(orderFileIndex)
                        val order = cursor.getFloat(orderIndex)
                        val top = cursor.getInt(topIndex)
                        val createTime = cursor.getLong(createTimeIndex)
                        // bookUpdateState is stored as an integer, and any nonzero value reads as
                        // true.
                        val bookUpdateState = cursor.getInt(bookUpdateStateIndex) != 0
                        // Only vert is checked for SQL NULL, giving a null BookBadge; the string
                        // columns are read as they come.
                        val vert = if (!cursor.isNull(vertIndex)) {
                            BookBadge(cursor.getString(vertIndex))
                        } else {
                            null
                        }
                        list.add(
                            BookShelfItem(
                                rowUserId,
                                sectionId,
                                bookStatus,
                                bookUpdate,
                                bookChapters,
                                lastChapterId,
                                lastChapterTitle,
                                isGive,
                                bookId,
                                bookName,
                                subClassName,
                                vert,
                                badgeText,
                                badgeColor,
                                tId,
                                folderName,
                                orderFile,
                                order,
                                top,
                                createTime,
                                bookUpdateState
                            )
                        )
                    }
                    list
                } finally {
                    cursor.close()
                    query.d()
                }
                // First pass: a value counting down from the number of books, following the result
                // sorted by orderFile descending, is bound as parameter 1. Rows with orderFile 9,
                // 5, 2 get 3, 2, 1.
                books.forEachIndexed { index, book ->
                    val bookDao = database.bookShelfDao()
                    // A book row is found by tId and user id, so every row of this user that
                    // shares that tId gets the same new orderFile.
                    val tId = book.tId
                    val bookDb = bookDao.db
                    bookDb.b()
                    val sharedStatement = bookDao.updateOrderFileStatement
                    val statement = sharedStatement.a()
                    statement.bindDouble(1, (books.size - index).toDouble())
                    statement.bindString(2, tId)
                    statement.bindLong(3, userId)
                    // The nested finally blocks make bookDb.k and sharedStatement.d run for each
                    // book even when the update throws. Such an exception ends the loop, and
                    // updates already run for earlier books are not repeated or undone here.
                    try {
                        bookDb.c()
                        try {
                            statement.executeUpdateDelete()
                            bookDb.p()
                        } finally {
                            bookDb.k()
                        }
                    } finally {
                        sharedStatement.d(statement)
                    }
                }
                // Second pass: getShelfItems for the same user returns books and folders together,
                // in whatever order that DAO method gives. Each entry's order becomes books.size
                // minus its position. With 3 books and entries [folder, book, book], the orders
                // written are 3, 2, 1.
                database.bookShelfDao().getShelfItems(argument).forEachIndexed { index, item ->
                    if (item.bookId > 0) {
                        val bookDao = database.bookShelfDao()
                        // books.size counts only the books from the first query, not all entries,
                        // so extra folders push values to zero and below: 3 books and 5 entries
                        // give 3, 2, 1, 0, -1.
                        val order = books.size.toFloat() - index
                        val tId = item.tId
                        val bookDb = bookDao.db
                        bookDb.b()
                        val sharedStatement = bookDao.updateBookOrderStatement
                        val statement = sharedStatement.a()
                        statement.bindDouble(1, order.toDouble())
                        statement.bindString(2, tId)
                        statement.bindLong(3, userId)
                        try {
                            bookDb.c()
                            try {
                                statement.executeUpdateDelete()
                                bookDb.p()
                            } finally {
                                bookDb.k()
                            }
                        } finally {
                            sharedStatement.d(statement)
                        }
                    } else {
                        // An entry with bookId 0 or less is treated as a folder and updated
                        // through updateFolderOrderStatement. It is matched by tId, folderName and
                        // user id across four bound parameters.
                        val bookDao = database.bookShelfDao()
                        val order = books.size.toFloat() - index
                        val tId = item.tId
                        val folderName = item.folderName
                        val bookDb = bookDao.db
                        bookDb.b()
                        val sharedStatement = bookDao.updateFolderOrderStatement
                        val statement = sharedStatement.a()
                        statement.bindDouble(1, order.toDouble())
                        statement.bindString(2, tId)
                        statement.bindString(3, folderName)
                        statement.bindLong(4, userId)
                        try {
                            bookDb.c()
                            try {
                                statement.executeUpdateDelete()
                                bookDb.p()
                            } finally {
                                bookDb.k()
                            }
                        } finally {
                            sharedStatement.d(statement)
                        }
                    }
                }
            }
            // Kind 2 hands the argument unchanged to the receiver's onResult.
            2 -> {
                (target as CallbackReceiver).onResult(argument)
            }
            else -> {
                val sheet = target as SideSheetBehavior<*>
                // The sheet settles to the state in argument; without a view it only records it.
                sheet.setState(argument)
            }
        }
    }
}
