/*
 * Rebuilds library so it is keyed on bookId plus uid, copying old rows once per user row. Also
 * adds uid to shelf_op and to the newly created history_op, then recreates extend_book over the
 * new table. Columns are added to the old library first so the later copy can select them.
 */
package com.elritix.data.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

internal class Migration6To7(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {
    override fun migrate(database: SupportSQLiteDatabase) {

        // userId is added here, but the rebuilt table has no such column, so its values are
        // discarded when temp_library is dropped.
        database.execSQL("alter table library add column `userId` INTEGER NOT NULL default 0")
        database.execSQL("alter table library add column `favTime` INTEGER NOT NULL default 0")
        database.execSQL("alter table library add column `indexPosition` INTEGER NOT NULL default 0")
        database.execSQL("alter table library add column `isGive` INTEGER NOT NULL default 0")

        database.execSQL("CREATE TABLE IF NOT EXISTS `history_op` (`id` INTEGER, `bookId` INTEGER NOT NULL, `chapterId` INTEGER NOT NULL," +
                "`readTime` INTEGER NOT NULL,PRIMARY KEY(`id`))")
        database.execSQL("alter table shelf_op add column `uid` INTEGER NOT NULL default 0")
        database.execSQL("alter table history_op add column `uid` INTEGER NOT NULL default 0")


        // SQLite cannot change a primary key with ALTER TABLE, so the old table is renamed and its
        // rows are copied into a fresh one.
        database.execSQL("alter table library RENAME TO temp_library")
        database.execSQL("CREATE TABLE IF NOT EXISTS `library` (`bookId` INTEGER NOT NULL," +
                "`chapterId` INTEGER NOT NULL,`chapterPosition` INTEGER NOT NULL," +
                "`indexPosition` INTEGER NOT NULL,`chapterTitle` TEXT NOT NULL," +
                "`readTime` INTEGER NOT NULL,`favorite` INTEGER NOT NULL,`autoSubscribe` INTEGER NOT NULL," +
                "`favTime` INTEGER NOT NULL,`isGive` INTEGER NOT NULL,`uid` INTEGER NOT NULL DEFAULT 0,PRIMARY KEY(`bookId`,'uid'))")

        // Only the row count is used, to pick a copy branch, so the ordering has no effect.
        val sql = "select * from user order by lastLoginTime desc"
        val cursor = database.query(sql)
        if (cursor.count > 0) {
            // temp_library has no uid column, so uid comes from the subquery. The cross join
            // copies each row once per user row; for example, 3 books and 2 users give 6 rows.
            database.execSQL("insert or replace into library " +
                    "select bookId,chapterId,chapterPosition, indexPosition, chapterTitle, readTime, favorite," +
                    "autoSubscribe, favTime, isGive, uid" +
                    "  from temp_library,(select uid from user)")
        } else {

            // With no users, uid is left out of the column list and takes its default of 0.
            database.execSQL("insert or replace into library (bookId,chapterId,chapterPosition, indexPosition, chapterTitle, readTime, favorite," +
                    "autoSubscribe, favTime, isGive) select bookId,chapterId,chapterPosition, indexPosition, chapterTitle, readTime, favorite," +
                    "autoSubscribe, favTime, isGive from temp_library")
        }
        cursor.close()
        database.execSQL("DROP TABLE temp_library")



        // The view is recreated after the rebuild so it is defined over the new library table.
        database.execSQL("DROP VIEW `extend_book`")
        database.execSQL(
            "CREATE VIEW `extend_book` AS " +
                    "select * from library inner join book on library.bookId =book.bookId"
        )
    }
}
