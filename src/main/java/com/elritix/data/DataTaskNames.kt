package com.elritix.data

import com.elritix.data.database.LocalProvider

/** Marks the whole book as bought by user uid in the subscribe table (read back as its entire flag). */
fun LocalProvider.saveBookRecord(uid: Int, bookId: Int) {
    databaseManager.roomDatabase.openHelper.writableDatabase.execSQL(
        "insert or replace into subscribe (bookId, chapterId, entire, userId) values (?, ?, ?, ?)",
        arrayOf<Any>(bookId, 0, 1, uid)
    )
}
