/*
 * Reads and writes the book_shelf table through one AppDatabase_Impl. Most writes take a statement
 * held in a field, fill its numbered slots, and run it between database.c() and database.p(), with
 * database.k() and the statement's d() in finally blocks. Each read builds a one-off query object
 * from SQL text, runs it through l_2.s, maps cursor rows into BookShelfItem objects or a single
 * value, and closes both in finally. Every method calls database.b() before anything else. The
 * members near the end forward to these core queries under other names, and resetOrder combines a
 * read with a batch of updates.
 */
package app.util4

import androidx.room.v_2
import app.model2.BookBadge
import app.model2.BookShelfItem

import com.elritix.data.database.AppDatabase_Impl

import java.util.ArrayList

/**
 * The statement fields are shared by every call, so each use pairs a() with d(acquire) in a
 * finally; a method that skipped d() would keep the acquired statement from going back to its
 * field.
 */
class BookShelfDao(val database: AppDatabase_Impl) {
    /**
     * Read only by insertBook, which passes the item to its g() inside the c(), p() and k()
     * bracket.
     */
    val insertionAdapter: androidx.work.impl.model.b_2
    val deleteStatement: SqlStatement
    val updateTopStatement: SqlStatement
    val clearStatement: SqlStatement
    val updateOrderStatement: SqlStatement
    val updateChaptersStatement: SqlStatement
    val updateStatusStatement: SqlStatement
    val updateBadgeStatement: SqlStatement
    val updateFileStatement: SqlStatement
    val updateUserStatement: SqlStatement
    val deleteByUserStatement: SqlStatement
    val deleteBookStatement: SqlStatement

    /**
     * Each field is built once here, and its method reuses it on every call, so which number is
     * paired with which field decides what each write method runs.
     */
    init {
        insertionAdapter = androidx.work.impl.model.b_2(database, 10)
        SqlStatement(database, 12)
        SqlStatement(database, 13)
        SqlStatement(database, 14)
        SqlStatement(database, 15)
        deleteBookStatement = SqlStatement(database, 16)
        deleteByUserStatement = SqlStatement(database, 17)
        updateUserStatement = SqlStatement(database, 18)
        updateFileStatement = SqlStatement(database, 19)
        updateTopStatement = SqlStatement(database, 2)
        clearStatement = SqlStatement(database, 3)
        updateOrderStatement = SqlStatement(database, 4)
        updateChaptersStatement = SqlStatement(database, 5)
        updateStatusStatement = SqlStatement(database, 6)
        deleteStatement = SqlStatement(database, 7)
        SqlStatement(database, 8)
        SqlStatement(database, 9)
        SqlStatement(database, 10)
        updateBadgeStatement = SqlStatement(database, 11)
    }

    /**
     * Nothing is bound, so clearStatement runs as is. The nested finally blocks fix the order on
     * every path: k() after t() and p(), then clearStatement.d(acquire) last, so the statement
     * goes back even when the run throws.
     */
    fun deleteAll() {
        database.b()
        val acquire = clearStatement.a()
        try {
            database.c()
            try {
                acquire.t()
                // p() comes after t() in the inner try, so it is reached only when t() returns
                // normally; a throw goes straight to k().
                database.p()
            } finally {
                database.k()
            }
        } finally {
            clearStatement.d(acquire)
        }
    }

    /**
     * The parameter named userId fills slot 1 and bookWhiteValue fills slot 2, the reverse of the
     * parameter order, so swapping arguments at a call site swaps which slot each value fills.
     */
    fun deleteBook(bookWhiteValue: Int, userId: Int) {
        database.b()
        // The statement is acquired and filled before the try, so a throw from a() or H() skips
        // both the transaction and the d() call.
        val acquire = deleteBookStatement.a()
        acquire.H(1, userId.toLong())
        acquire.H(2, bookWhiteValue.toLong())
        try {
            database.c()
            try {
                acquire.t()
                database.p()
            } finally {
                database.k()
            }
        } finally {
            deleteBookStatement.d(acquire)
        }
    }

    fun getShelfBooks(userId: Int): ArrayList<BookShelfItem> {
        // Rows come back highest order first; rows with equal order have no fixed relative order,
        // because the SQL sorts on nothing else.
        val sql = "select * from book_shelf  where userId=? order by `order` desc"
        // The count passed with the SQL matches its ? placeholders: 1 here and in the max and
        // count queries, 2 for getShelfBook, and 0 for getOrphanBooks.
        val acquire = androidx.room.a0_2.c(1, sql)
        acquire.H(1, userId.toLong())
        database.b()
        val query = com.facebook.appevents.l_2.s(database, acquire, false)
        return try {
            // Column positions are looked up by name once, before the loop, and reused for every
            // row, so the mapping does not depend on the column order of select *.
            val columnIndex = com.facebook.appevents.i_2.i(query, "userId")
            val columnIndex2 = com.facebook.appevents.i_2.i(query, "sectionId")
            val columnIndex3 = com.facebook.appevents.i_2.i(query, "bookStatus")
            val columnIndex4 = com.facebook.appevents.i_2.i(query, "bookUpdate")
            val columnIndex5 = com.facebook.appevents.i_2.i(query, "bookChapters")
            val columnIndex6 = com.facebook.appevents.i_2.i(query, "lastChapterId")
            val columnIndex7 = com.facebook.appevents.i_2.i(query, "lastChapterTitle")
            val columnIndex8 = com.facebook.appevents.i_2.i(query, "isGive")
            val columnIndex9 = com.facebook.appevents.i_2.i(query, "bookId")
            val columnIndex10 = com.facebook.appevents.i_2.i(query, "bookName")
            val columnIndex11 = com.facebook.appevents.i_2.i(query, "subClassName")
            val columnIndex12 = com.facebook.appevents.i_2.i(query, "badgeText")
            val columnIndex13 = com.facebook.appevents.i_2.i(query, "badgeColor")
            val columnIndex14 = com.facebook.appevents.i_2.i(query, "tId")
            val columnIndex15 = com.facebook.appevents.i_2.i(query, "folderName")
            val columnIndex16 = com.facebook.appevents.i_2.i(query, "orderFile")
            val columnIndex17 = com.facebook.appevents.i_2.i(query, "order")
            val columnIndex18 = com.facebook.appevents.i_2.i(query, "top")
            val columnIndex19 = com.facebook.appevents.i_2.i(query, "createTime")
            val columnIndex20 = com.facebook.appevents.i_2.i(query, "bookUpdateState")
            val columnIndex21 = com.facebook.appevents.i_2.i(query, "vert")
            // Sized to the cursor's row count, so adding rows never grows the list; no matching
            // rows gives an empty list, never null.
            val arrayList = ArrayList<BookShelfItem>(query.count)
            while (query.moveToNext()) {
                val rowUserId = query.getInt(columnIndex)
                val sectionId = query.getInt(columnIndex2)
                val bookStatus = query.getInt(columnIndex3)
                val bookUpdate = query.getLong(columnIndex4)
                val bookChapters = query.getInt(columnIndex5)
                val lastChapterId = query.getInt(columnIndex6)
                val lastChapterTitle = query.getString(columnIndex7)
                val isGive = query.getInt(columnIndex8)
                val bookId = query.getInt(columnIndex9)
                val bookName = query.getString(columnIndex10)
                val subClassName = query.getString(columnIndex11)
                // The vert column becomes the vert field: SQL NULL gives null, and any other value
                // is wrapped in a BookBadge.
                val bookBadge = if (query.isNull(columnIndex21)) {
                    null
                } else {
                    BookBadge(query.getString(columnIndex21))
                }
                // The remaining columns are read inside the named arguments. bookUpdateState is
                // true for any nonzero value, for example 0 gives false and 1 or 2 gives true.
                arrayList.add(BookShelfItem(
                    userId = rowUserId,
                    sectionId = sectionId,
                    bookStatus = bookStatus,
                    bookUpdate = bookUpdate,
                    bookChapters = bookChapters,
                    lastChapterId = lastChapterId,
                    lastChapterTitle = lastChapterTitle,
                    isGive = isGive,
                    bookId = bookId,
                    bookName = bookName,
                    subClassName = subClassName,
                    vert = bookBadge,
                    badgeText = query.getString(columnIndex12),
                    badgeColor = query.getString(columnIndex13),
                    tId = query.getString(columnIndex14),
                    folderName = query.getString(columnIndex15),
                    orderFile = query.getFloat(columnIndex16),
                    order = query.getFloat(columnIndex17),
                    top = query.getInt(columnIndex18),
                    createTime = query.getLong(columnIndex19),
                    bookUpdateState = query.getInt(columnIndex20) != 0
                ))
            }
            arrayList
        } finally {
            // Both are released in finally, whether mapping succeeds or throws; the list is
            // complete before it is returned.
            query.close()
            acquire.d()
        }
    }

    /**
     * In SQL, max over no matching rows still returns one row holding NULL. For a user with no
     * shelf rows, moveToFirst therefore succeeds and the result is whatever getFloat(0) gives for
     * NULL; the 0.0f branch runs only when the cursor has no first row.
     */
    fun getMaxOrder(uid: Int): Float {
        val sql = "select max(`order`) from book_shelf where userId=?"
        val acquire = androidx.room.a0_2.c(1, sql)
        acquire.H(1, uid.toLong())
        database.b()
        val query = com.facebook.appevents.l_2.s(database, acquire, false)
        return try {
            if (query.moveToFirst()) {
                query.getFloat(0)
            } else {
                0.0f
            }
        } finally {
            query.close()
            acquire.d()
        }
    }

    /**
     * Works like getMaxOrder but over orderFile; the two maxima are read separately and can come
     * from different rows.
     */
    fun getMaxOrderFile(uid: Int): Float {
        val sql = "select max(orderFile) from book_shelf where userId=?"
        val acquire = androidx.room.a0_2.c(1, sql)
        acquire.H(1, uid.toLong())
        database.b()
        val query = com.facebook.appevents.l_2.s(database, acquire, false)
        return try {
            if (query.moveToFirst()) {
                query.getFloat(0)
            } else {
                0.0f
            }
        } finally {
            query.close()
            acquire.d()
        }
    }

    /**
     * Nothing is bound. The query selects rows from all users whose userId is zero or negative but
     * whose bookId is positive, and maps them as getShelfBooks does.
     */
    fun getOrphanBooks(): ArrayList<BookShelfItem> {
        val sql = "select * from book_shelf where userId<=0 and bookId > 0"
        val acquire = androidx.room.a0_2.c(0, sql)
        database.b()
        val query = com.facebook.appevents.l_2.s(database, acquire, false)
        return try {
            val columnIndex = com.facebook.appevents.i_2.i(query, "userId")
            val columnIndex2 = com.facebook.appevents.i_2.i(query, "sectionId")
            val columnIndex3 = com.facebook.appevents.i_2.i(query, "bookStatus")
            val columnIndex4 = com.facebook.appevents.i_2.i(query, "bookUpdate")
            val columnIndex5 = com.facebook.appevents.i_2.i(query, "bookChapters")
            val columnIndex6 = com.facebook.appevents.i_2.i(query, "lastChapterId")
            val columnIndex7 = com.facebook.appevents.i_2.i(query, "lastChapterTitle")
            val columnIndex8 = com.facebook.appevents.i_2.i(query, "isGive")
            val columnIndex9 = com.facebook.appevents.i_2.i(query, "bookId")
            val columnIndex10 = com.facebook.appevents.i_2.i(query, "bookName")
            val columnIndex11 = com.facebook.appevents.i_2.i(query, "subClassName")
            val columnIndex12 = com.facebook.appevents.i_2.i(query, "badgeText")
            val columnIndex13 = com.facebook.appevents.i_2.i(query, "badgeColor")
            val columnIndex14 = com.facebook.appevents.i_2.i(query, "tId")
            val columnIndex15 = com.facebook.appevents.i_2.i(query, "folderName")
            val columnIndex16 = com.facebook.appevents.i_2.i(query, "orderFile")
            val columnIndex17 = com.facebook.appevents.i_2.i(query, "order")
            val columnIndex18 = com.facebook.appevents.i_2.i(query, "top")
            val columnIndex19 = com.facebook.appevents.i_2.i(query, "createTime")
            val columnIndex20 = com.facebook.appevents.i_2.i(query, "bookUpdateState")
            val columnIndex21 = com.facebook.appevents.i_2.i(query, "vert")
            val arrayList = ArrayList<BookShelfItem>(query.count)
            while (query.moveToNext()) {
                val rowUserId = query.getInt(columnIndex)
                val sectionId = query.getInt(columnIndex2)
                val bookStatus = query.getInt(columnIndex3)
                val bookUpdate = query.getLong(columnIndex4)
                val bookChapters = query.getInt(columnIndex5)
                val lastChapterId = query.getInt(columnIndex6)
                val lastChapterTitle = query.getString(columnIndex7)
                val isGive = query.getInt(columnIndex8)
                val bookId = query.getInt(columnIndex9)
                val bookName = query.getString(columnIndex10)
                val subClassName = query.getString(columnIndex11)
                val bookBadge = if (query.isNull(columnIndex21)) {
                    null
                } else {
                    BookBadge(query.getString(columnIndex21))
                }
                arrayList.add(BookShelfItem(
                    userId = rowUserId,
                    sectionId = sectionId,
                    bookStatus = bookStatus,
                    bookUpdate = bookUpdate,
                    bookChapters = bookChapters,
                    lastChapterId = lastChapterId,
                    lastChapterTitle = lastChapterTitle,
                    isGive = isGive,
                    bookId = bookId,
                    bookName = bookName,
                    subClassName = subClassName,
                    vert = bookBadge,
                    badgeText = query.getString(columnIndex12),
                    badgeColor = query.getString(columnIndex13),
                    tId = query.getString(columnIndex14),
                    folderName = query.getString(columnIndex15),
                    orderFile = query.getFloat(columnIndex16),
                    order = query.getFloat(columnIndex17),
                    top = query.getInt(columnIndex18),
                    createTime = query.getLong(columnIndex19),
                    bookUpdateState = query.getInt(columnIndex20) != 0
                ))
            }
            arrayList
        } finally {
            query.close()
            acquire.d()
        }
    }

    /**
     * count(*) always returns exactly one non-null row, so a user without matching books gets 0;
     * null comes back only when the cursor has no first row. Rows whose bookId is zero or negative
     * are not counted.
     */
    fun countBooks(uid: Int): Int? {
        val sql = "select count(*) from book_shelf where userId=? and bookId >0"
        val acquire = androidx.room.a0_2.c(1, sql)
        acquire.H(1, uid.toLong())
        database.b()
        val query = com.facebook.appevents.l_2.s(database, acquire, false)
        return try {
            var valueOf: Int? = null
            if (query.moveToFirst() && !query.isNull(0)) {
                valueOf = query.getInt(0)
            }
            valueOf
        } finally {
            query.close()
            acquire.d()
        }
    }

    /**
     * Only the first matching row is mapped. If several rows share the user and tId, the SQL has
     * no order by, so which row comes back is not fixed; no match gives null.
     */
    fun getShelfBook(uid: Int, tId: String?): BookShelfItem? {
        val sql = "select * from book_shelf where userId=? and tId = ? and bookId > 0"
        val acquire = androidx.room.a0_2.c(2, sql)
        acquire.H(1, uid.toLong())
        acquire.q(2, tId)
        database.b()
        val query = com.facebook.appevents.l_2.s(database, acquire, false)
        return try {
            val columnIndex = com.facebook.appevents.i_2.i(query, "userId")
            val columnIndex2 = com.facebook.appevents.i_2.i(query, "sectionId")
            val columnIndex3 = com.facebook.appevents.i_2.i(query, "bookStatus")
            val columnIndex4 = com.facebook.appevents.i_2.i(query, "bookUpdate")
            val columnIndex5 = com.facebook.appevents.i_2.i(query, "bookChapters")
            val columnIndex6 = com.facebook.appevents.i_2.i(query, "lastChapterId")
            val columnIndex7 = com.facebook.appevents.i_2.i(query, "lastChapterTitle")
            val columnIndex8 = com.facebook.appevents.i_2.i(query, "isGive")
            val columnIndex9 = com.facebook.appevents.i_2.i(query, "bookId")
            val columnIndex10 = com.facebook.appevents.i_2.i(query, "bookName")
            val columnIndex11 = com.facebook.appevents.i_2.i(query, "subClassName")
            val columnIndex12 = com.facebook.appevents.i_2.i(query, "badgeText")
            val columnIndex13 = com.facebook.appevents.i_2.i(query, "badgeColor")
            val columnIndex14 = com.facebook.appevents.i_2.i(query, "tId")
            val columnIndex15 = com.facebook.appevents.i_2.i(query, "folderName")
            val columnIndex16 = com.facebook.appevents.i_2.i(query, "orderFile")
            val columnIndex17 = com.facebook.appevents.i_2.i(query, "order")
            val columnIndex18 = com.facebook.appevents.i_2.i(query, "top")
            val columnIndex19 = com.facebook.appevents.i_2.i(query, "createTime")
            val columnIndex20 = com.facebook.appevents.i_2.i(query, "bookUpdateState")
            val columnIndex21 = com.facebook.appevents.i_2.i(query, "vert")
            val bookShelfEntityPo: BookShelfItem? = if (query.moveToFirst()) {
                val rowUserId = query.getInt(columnIndex)
                val sectionId = query.getInt(columnIndex2)
                val bookStatus = query.getInt(columnIndex3)
                val bookUpdate = query.getLong(columnIndex4)
                val bookChapters = query.getInt(columnIndex5)
                val lastChapterId = query.getInt(columnIndex6)
                val lastChapterTitle = query.getString(columnIndex7)
                val isGive = query.getInt(columnIndex8)
                val bookId = query.getInt(columnIndex9)
                val bookName = query.getString(columnIndex10)
                val subClassName = query.getString(columnIndex11)
                val bookBadge = if (query.isNull(columnIndex21)) {
                    null
                } else {
                    BookBadge(query.getString(columnIndex21))
                }
                BookShelfItem(
                    userId = rowUserId,
                    sectionId = sectionId,
                    bookStatus = bookStatus,
                    bookUpdate = bookUpdate,
                    bookChapters = bookChapters,
                    lastChapterId = lastChapterId,
                    lastChapterTitle = lastChapterTitle,
                    isGive = isGive,
                    bookId = bookId,
                    bookName = bookName,
                    subClassName = subClassName,
                    vert = bookBadge,
                    badgeText = query.getString(columnIndex12),
                    badgeColor = query.getString(columnIndex13),
                    tId = query.getString(columnIndex14),
                    folderName = query.getString(columnIndex15),
                    orderFile = query.getFloat(columnIndex16),
                    order = query.getFloat(columnIndex17),
                    top = query.getInt(columnIndex18),
                    createTime = query.getLong(columnIndex19),
                    bookUpdateState = query.getInt(columnIndex20) != 0
                )
            } else {
                null
            }
            bookShelfEntityPo
        } finally {
            query.close()
            acquire.d()
        }
    }

    /**
     * No statement is acquired here; the write is the insertionAdapter.g call between c() and p(),
     * with k() in finally so it also runs when g throws.
     */
    fun insertBook(item: BookShelfItem) {
        database.b()
        database.c()
        try {
            insertionAdapter.g(item)
            database.p()
        } finally {
            database.k()
        }
    }

    /**
     * Slots are userId at 1, the two floats at 2 and 3, and top at 4. The floats are widened to
     * double first: 0.1f goes in as 0.10000000149011612, while whole values such as 12f widen
     * exactly.
     */
    fun updateOrder(userId: Int, orderMax: Float, orderFileMax: Float, top: Int) {
        database.b()
        val acquire = updateOrderStatement.a()
        acquire.H(1, userId.toLong())
        acquire.w(2, orderMax.toDouble())
        acquire.w(3, orderFileMax.toDouble())
        acquire.H(4, top.toLong())
        try {
            database.c()
            try {
                acquire.t()
                database.p()
            } finally {
                database.k()
            }
        } finally {
            updateOrderStatement.d(acquire)
        }
    }

    /**
     * Runs updateTopStatement with uid as its only bound value, with the same acquire, transaction
     * and release order as deleteAll.
     */
    fun updateUserBooks(uid: Int) {
        database.b()
        val acquire = updateTopStatement.a()
        acquire.H(1, uid.toLong())
        try {
            database.c()
            try {
                acquire.t()
                database.p()
            } finally {
                database.k()
            }
        } finally {
            updateTopStatement.d(acquire)
        }
    }

    /**
     * Both getters return the same database passed to the constructor, typed as v_2, which
     * AppDatabase_Impl must therefore extend.
     */
    val db: v_2
        get() = database

    val __db: v_2
        get() = database

    /**
     * Forwards to getShelfBook unchanged, including a null tId.
     */
    fun queryBook(uid: Int, tId: String?): BookShelfItem? = getShelfBook(uid, tId)

    /** The highest orderFile of the user's shelf. */
    fun getTotalOfBook(uid: Int): Float = getMaxOrderFile(uid)

    /** The highest order of the user's shelf. */
    fun getTotalOfUpdata(uid: Int): Float = getMaxOrder(uid)

    /**
     * Forwards to countBooks, so only rows with a positive bookId are counted.
     */
    fun getBookWhiteListCount(uid: Int): Int? = countBooks(uid)

    /**
     * Forwards to insertBook, with the same transaction bracket.
     */
    fun insert(item: BookShelfItem) = insertBook(item)

    /** Every row of the user's shelf, folders included, highest order first. */
    fun getShelfItems(uid: Int): ArrayList<BookShelfItem> = getShelfBooks(uid)

    /**
     * Same query and ordering as getShelfItems; both forward to getShelfBooks.
     */
    fun getBookShelf(uid: Int): ArrayList<BookShelfItem> = getShelfBooks(uid)

    /** deleteBook binds its first argument as userId's slot 2 and its second as bookId's slot 1. */
    fun deleteFavoriteBook(userId: Int, bookId: Int) = deleteBook(userId, bookId)

    /** Binds orderFile, tId, userId. */
    val updateOrderFileStatement: SqlStatement
        get() = SqlStatement(database, 5)

    /** Binds order, tId, folderName, userId. */
    val updateFolderOrderStatement: SqlStatement
        get() = SqlStatement(database, 6)

    /** Binds order, tId, userId. */
    val updateBookOrderStatement: SqlStatement
        get() = SqlStatement(database, 7)

    /** The highest order among the user's folder rows (bookId <= 0), or null without one. */
    fun queryShelfFolderPosition(uid: Int): Int? {
        // Unlike getMaxOrder, this checks isNull(0), so the single NULL row that max returns when
        // the user has no folder rows reaches the null branch. The value is read with getInt, not
        // getFloat.
        val query = androidx.room.a0_2.c(1, "select max(`order`) from book_shelf where userId=? and bookId <= 0")
        query.H(1, uid.toLong())
        database.b()
        val cursor = com.facebook.appevents.l_2.s(database, query, false)
        return try {
            if (cursor.moveToFirst() && !cursor.isNull(0)) cursor.getInt(0) else null
        } finally {
            cursor.close()
            query.d()
        }
    }

    /**
     * Renumbers the user's shelf from 1 upwards, keeping the present order of both `order` and
     * orderFile, so the counters start low again.
     */
    fun resetOrder(uid: Int) {
        // The rows are read before c() is called, so the ranks come from a snapshot taken outside
        // the transaction.
        val rows = getShelfBooks(uid)
        val statement = database.compileStatement(
            "update book_shelf set `order`=?, orderFile=? where tId=? and bookId=? and folderName=? and userId=?")
        try {
            // sortedBy sorts ascending and stably, so ties keep the order getShelfBooks returned.
            // Example: order values 9, 2, 5 sort to 2, 5, 9, which gives ranks 3, 1, 2. orderFile
            // is ranked the same way on its own.
            val byOrder = rows.sortedBy { it.order }
            val byFile = rows.sortedBy { it.orderFile }
            database.c()
            try {
                for (row in rows) {
                    // indexOf compares by equals, so each lookup scans the list, and two rows that
                    // compare equal both get the first match's rank. It cannot return -1, because
                    // byOrder and byFile hold the same elements as rows.
                    statement.bindDouble(1, (byOrder.indexOf(row) + 1).toDouble())
                    statement.bindDouble(2, (byFile.indexOf(row) + 1).toDouble())
                    statement.bindString(3, row.tId)
                    statement.bindLong(4, row.bookId.toLong())
                    statement.bindString(5, row.folderName)
                    statement.bindLong(6, uid.toLong())
                    statement.executeUpdateDelete()
                    // Resets the slots before the next row; all six are bound again on every pass.
                    statement.clearBindings()
                }
                // p() follows the whole loop, so a throw on any row skips it and goes straight to
                // k().
                database.p()
            } finally {
                database.k()
            }
        } finally {
            // Closed in the outer finally, after k(), on every path, including a throw while
            // ranking.
            statement.close()
        }
    }
}
