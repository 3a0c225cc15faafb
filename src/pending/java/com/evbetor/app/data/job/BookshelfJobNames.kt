package com.evbetor.app.data.job

import com.elritix.data.BookDataRepository
import com.elritix.data.local
import com.elritix.data.database.AppDatabase

/** Drops the current user's queued shelf changes (shelf_op) up to id, once they have been sent. */
internal fun BookDataRepository.removeBookshelfOperation(id: Int) {
    val dao = (store.local.dbHolder.database as AppDatabase).shelfOpDao()
    dao.database.openHelper.writableDatabase.execSQL(
        "delete from shelf_op where id<=? and uid=?", arrayOf<Any>(id, store.getBalance())
    )
}
