package com.elritix.data.database

import androidx.room.RoomDatabase
import androidx.work.impl.model.b_2

/** The comment_like table; [database] is the same database as [__db]. */
class CommentLikeDao(@JvmField val __db: RoomDatabase) {
    val database: RoomDatabase
        get() = __db

    @JvmField
    val insertionAdapter = b_2(__db, 4)
}
