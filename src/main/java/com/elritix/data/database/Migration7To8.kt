/*
 * Rebuilds payment_order so its key becomes skuId plus channel, letting one SKU hold a row per
 * channel.
 */
package com.elritix.data.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

internal class Migration7To8(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {
    override fun migrate(database: SupportSQLiteDatabase) {

        // SQLite cannot alter a primary key in place, so the table is renamed, recreated and
        // refilled.
        database.execSQL("alter table payment_order RENAME TO temp_payment_order")
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `payment_order` (`skuId` TEXT NOT NULL, `id` TEXT NOT NULL," +
                    " `coin` INTEGER NOT NULL, `premium` INTEGER NOT NULL, `price` REAL NOT NULL," +
                    "`createTime` INTEGER NOT NULL, `status` INTEGER NOT NULL, `statusDesc` TEXT NOT NULL," +
                    " `expiryTime` INTEGER NOT NULL, `channel` TEXT NOT NULL," +
                    " `orderType` INTEGER NOT NULL, `purchaseToken` TEXT NOT NULL, PRIMARY KEY(`skuId`,`channel`))"
        )
        // Every old row fits the new key: skuId was unique, so each (skuId, channel) pair is
        // unique too, and insert or replace never overwrites here. Naming the columns keeps the
        // mapping independent of column order.
        database.execSQL(
            "insert or replace into payment_order (skuId,id,coin,premium,price,createTime,status,statusDesc,expiryTime,channel,orderType,purchaseToken)" +
                    " select skuId,id,coin,premium,price,createTime,status,statusDesc,expiryTime,channel,orderType,purchaseToken from temp_payment_order"
        )
        database.execSQL("DROP TABLE temp_payment_order")
    }
}
