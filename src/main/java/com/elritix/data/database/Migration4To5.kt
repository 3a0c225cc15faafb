/*
 * Adds email and email_verify to user. Because NOT NULL additions need defaults, existing rows get
 * an empty email and 0 for email_verify.
 */
package com.elritix.data.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

internal class Migration4To5(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("alter table user add column `email` TEXT NOT NULL default ''")
        database.execSQL("alter table user add column `email_verify` INTEGER NOT NULL default 0")
    }
}
