/*
 * Adds two book columns and creates the extend_book view, which joins library rows to their book
 * rows by bookId.
 */
package com.elritix.data.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

internal class Migration3To4(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {
    override fun migrate(database: SupportSQLiteDatabase) {

        // Through these defaults, existing books get an empty evaluation and a bookUpdateState of
        // 0.
        database.execSQL("alter table book add column `evaluation` TEXT NOT NULL default '' ")
        database.execSQL("alter table book add column `bookUpdateState` INTEGER NOT NULL default 0")

        database.execSQL(
            "CREATE VIEW `extend_book` AS " +
                    "select * from library inner join book on library.bookId =book.bookId"
        )
    }
}
