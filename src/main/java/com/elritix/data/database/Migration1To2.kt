/*
 * Moves the schema from version 1 to 2 by adding two tables and one user column.
 */
package com.elritix.data.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

internal class Migration1To2(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `book_white_list` (`id` INTEGER NOT NULL, PRIMARY KEY(`id`))"
        )
        // The composite key allows one row per combination of book, chapter and user.
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `subscribe` (`bookId` INTEGER NOT NULL, `chapterId`" +
                    " INTEGER NOT NULL, `entire` INTEGER NOT NULL, `userId` INTEGER NOT NULL, PRIMARY KEY(`bookId`, `chapterId`, `userId`))"
        )
        // SQLite only accepts a NOT NULL column added by ALTER TABLE when it has a non-null
        // default, so existing users get 0.
        database.execSQL("alter table user add column `lastLoginType` INTEGER NOT NULL default 0")
    }
}
