/*
 * Creates the user_action_show_time table, which holds one showTime per id, and adds
 * dedicated_premium to user with existing rows set to 0.
 */
package com.elritix.data.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

internal class Migration5To6(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("CREATE TABLE IF NOT EXISTS `user_action_show_time` (`id` INTEGER NOT NULL, `showTime` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        database.execSQL("alter table user add column `dedicated_premium` INTEGER NOT NULL default 0")
    }
}
