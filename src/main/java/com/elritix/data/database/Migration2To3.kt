/*
 * Adds the payment_order table for version 3, keyed on skuId alone, so each SKU holds one row.
 */
package com.elritix.data.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

internal class Migration2To3(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // The string is split mid-word ("NUL" + "L"). The pieces join into valid SQL, so any edit
        // must keep the seams whole.
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `payment_order` (`skuId` TEXT NOT NULL, `id`" +
                    " TEXT NOT NULL, `coin` INTEGER NOT NULL, `premium` INTEGER NOT NULL, `price` REAL NOT " +
                    "NULL, `createTime` INTEGER NOT NULL, `status` INTEGER NOT NULL, `statusDesc` TEXT NOT NUL" +
                    "L, `expiryTime` INTEGER NOT NULL, `channel` TEXT NOT NULL, `orderType` INTEGER NOT NULL," +
                    " `purchaseToken` TEXT NOT NULL, PRIMARY KEY(`skuId`))"
        )
    }
}
