package com.evbetor.app.data.job

import com.elritix.data.BookDataRepository
import com.elritix.data.appDatabase
import com.elritix.data.local

/** Drops the current user's queued shelf changes (shelf_op) up to id, once they have been sent. */
internal fun BookDataRepository.removeBookshelfOperation(id: Int) {
    val dao = store.local.appDatabase.shelfOpDao()
    dao.database.openHelper.writableDatabase.execSQL(
        "delete from shelf_op where id<=? and uid=?", arrayOf<Any>(id, store.getBalance())
    )
}
