/*
 * Applies one step of schema change to the Room database, with the step chosen by the version
 * argument rather than by the start and end versions handed to Migration. Room calls migrate with
 * the open SupportSQLiteDatabase for the range this object covers, and each branch runs raw SQL.
 * The SQL creates tables, indexes or views, adds columns, or rebuilds a table by renaming it,
 * creating the new shape, copying rows and dropping the old copy. Branch 1 reads the extend_book
 * view, which branches 5 and 8 create, and its book_shelf view joins on library.uid, which branch
 * 8 introduces, so those steps must already have run.
 */
package com.elritix.data.database

import android.content.ContentValues
import android.database.Cursor
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import util.EventBus

/**
 * version only selects the branch in migrate; startVersion and endVersion only tell Room which
 * upgrade range this object serves.
 */
class DatabaseMigration(startVersion: Int, endVersion: Int, val version: Int) :
    Migration(startVersion, endVersion) {
    override fun migrate(database: SupportSQLiteDatabase) {
        when (version) {
            0 -> {
                // id has no AUTOINCREMENT but is the primary key; the unique index below also
                // forbids two bookmarks at the same book, chapter, position and user.
                database.execSQL("CREATE TABLE IF NOT EXISTS `bookmark` (`id` INTEGER NOT NULL ,`bookId` INTEGER NOT NULL,`chapterId` INTEGER NOT NULL,`chapterPosition` INTEGER NOT NULL,`indexPosition` INTEGER NOT NULL,`chapterTitle` TEXT NOT NULL,`markDesc` TEXT NOT NULL,`createTime` INTEGER NOT NULL,`userId` INTEGER NOT NULL,PRIMARY KEY(`id`))")
                //书签系统数据库设计
                database.execSQL("CREATE UNIQUE INDEX bookmarkIndex on bookmark (bookId, chapterId, chapterPosition, userId)") //唯一性替换，根据bookId, chapterId, chapterPosition, userId唯一
            }
            // SQLite's ADD COLUMN needs a default for a NOT NULL column, so each added column
            // names one and existing rows take that value.
            1 -> {
                //user表添加跟着追更字段
                database.execSQL("ALTER table user add column `followAuthorNumber` INTEGER NOT NULL DEFAULT 0")
                //user表添加身份字段
                database.execSQL("ALTER table user add column `user_identity` INTEGER NOT NULL DEFAULT 2")
                //library表添加badgeText字段
                database.execSQL("alter table library add column `badgeText` TEXT NOT NULL default ''")
                //library表添加badgeColor字段
                database.execSQL("alter table library add column `badgeColor` TEXT NOT NULL default ''")
                //library表添加firstChapterId字段
                database.execSQL("ALTER table library add column `firstChapterId` INTEGER NOT NULL default 0")
                //book表添加score字段
                database.execSQL("alter table book add column `score` FLOAT NOT NULL default '0'")
                //book表添加bookTag字段
                database.execSQL("alter table book add column `bookTag` TEXT NOT NULL default ''")
                //book表添加createTime字段
                database.execSQL("ALTER table book add column `createTime` INTEGER NOT NULL DEFAULT 0")
                //book表添加copyright字段（版权信息）
                database.execSQL("ALTER table book add column `copyright` TEXT NOT NULL default ''")
                //book表添加authorHomeLink字段
                database.execSQL("ALTER table book add column `authorHomeLink` TEXT NOT NULL default ''")
                //书架表
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `book_shelf` (`userId` INTEGER NOT NULL, `sectionId` INTEGER NOT NULL, `bookStatus` INTEGER NOT NULL, `bookUpdate` INTEGER NOT NULL, `bookChapters` INTEGER NOT NULL," +
                            "`lastChapterId` INTEGER NOT NULL, `lastChapterTitle` TEXT NOT NULL, `isGive` INTEGER NOT NULL, `bookId` INTEGER NOT NULL, `bookName` TEXT NOT NULL, `subClassName` TEXT NOT NULL, `vert` TEXT, " +
                            "`badgeText` TEXT NOT NULL, `badgeColor` TEXT NOT NULL, `tId` TEXT NOT NULL, `folderName` TEXT NOT NULL, `orderFile` REAL NOT NULL, `order` REAL NOT NULL, " +
                            "`top` INTEGER NOT NULL, `createTime` INTEGER NOT NULL, `bookUpdateState` INTEGER NOT NULL, PRIMARY KEY(`tId`,`bookId`,`folderName`,`userId`))"
                )

                //书架一对多关系视图
                database.execSQL("CREATE VIEW `extend_book_shelf` AS select * from book_shelf left outer join library on book_shelf.bookId = library.bookId and book_shelf.userId = library.uid")
                //数据迁移
                val cursor: Cursor = database.query("select * from extend_book where favorite = 1 and uid = 0 order by readTime desc, favTime desc")
                // The loop alone would also do nothing on an empty result; the count check only
                // skips entering it.
                if (cursor.count > 0) {
                    while (cursor.moveToNext()) {
                        val contentValues = ContentValues()
                        // The query keeps only uid = 0, so every copied row gets userId 0.
                        contentValues.put("userId", cursor.getInt(cursor.getColumnIndexOrThrow("uid")))
                        contentValues.put("sectionId", cursor.getInt(cursor.getColumnIndexOrThrow("sectionId")))
                        contentValues.put("bookStatus", cursor.getInt(cursor.getColumnIndexOrThrow("status")))
                        contentValues.put("bookUpdate", cursor.getLong(cursor.getColumnIndexOrThrow("bookUpdateTime")))
                        contentValues.put("bookChapters", cursor.getInt(cursor.getColumnIndexOrThrow("chapterCount")))
                        contentValues.put("lastChapterId", cursor.getInt(cursor.getColumnIndexOrThrow("lastChapterId")))
                        contentValues.put("lastChapterTitle", cursor.getString(cursor.getColumnIndexOrThrow("lastChapterTitle")))
                        contentValues.put("isGive", cursor.getInt(cursor.getColumnIndexOrThrow("isGive")))
                        val bookId = cursor.getInt(cursor.getColumnIndexOrThrow("bookId"))
                        contentValues.put("bookId", bookId)
                        contentValues.put("bookName", cursor.getString(cursor.getColumnIndexOrThrow("name")))
                        contentValues.put("subClassName", cursor.getString(cursor.getColumnIndexOrThrow("subcategory")))
                        contentValues.put("vert", cursor.getString(cursor.getColumnIndexOrThrow("vert")))
                        contentValues.put("badgeText", cursor.getString(cursor.getColumnIndexOrThrow("badgeText")))
                        contentValues.put("badgeColor", cursor.getString(cursor.getColumnIndexOrThrow("badgeColor")))
                        // tId is the book id as text, so with folderName '' and the userId, each
                        // source row fills one key of book_shelf's four-column primary key.
                        contentValues.put("tId", bookId.toString())
                        contentValues.put("folderName", "")
                        // Rows come in readTime then favTime order, newest first, so the first row
                        // gets the largest value: with 3 rows, positions 0, 1 and 2 give 3.0, 2.0
                        // and 1.0.
                        contentValues.put("orderFile", (cursor.count - cursor.position).toFloat())
                        // The key is written in quotes because ORDER is an SQL keyword and the key
                        // becomes a column name in the generated INSERT.
                        contentValues.put("'order'", (cursor.count - cursor.position).toFloat())
                        contentValues.put("top", 0)
                        contentValues.put("createTime", cursor.getLong(cursor.getColumnIndexOrThrow("favTime")))
                        contentValues.put("bookUpdateState", cursor.getInt(cursor.getColumnIndexOrThrow("bookUpdateState")))
                        // 0 is the CONFLICT_NONE algorithm, so neither a replace rule nor an
                        // ignore rule is applied when a key is already present.
                        database.insert("book_shelf", 0, contentValues)
                    }
                }
                cursor.close()
            }
            // The key is id plus userId, so the same config id can be stored once per user.
            2 -> { //h5配置表
                database.execSQL("CREATE TABLE IF NOT EXISTS `h5_config` (`id` INTEGER NOT NULL ,`link` TEXT NOT NULL default '',`showNum` INTEGER NOT NULL default 0,`displayNum` INTEGER NOT NULL default 0,`showTime` INTEGER NOT NULL default 0,`showTimeMax` INTEGER NOT NULL default 0,`clickPro` INTEGER NOT NULL default 0,`resumePro` INTEGER NOT NULL default 0,`rules` TEXT NOT NULL default '',`lastShowTime` INTEGER NOT NULL default 0,`userId` INTEGER NOT NULL default 0,PRIMARY KEY(`id`,`userId`))")
            }
            // The white list only stores book ids; the subscribe table below is keyed by book,
            // chapter and user.
            3 -> { //书籍白名单
                database.execSQL("CREATE TABLE IF NOT EXISTS `book_white_list` (`id` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                //订阅表
                database.execSQL("CREATE TABLE IF NOT EXISTS `subscribe` (`bookId` INTEGER NOT NULL, `chapterId` INTEGER NOT NULL, `entire` INTEGER NOT NULL, `userId` INTEGER NOT NULL, PRIMARY KEY(`bookId`, `chapterId`, `userId`))")
                //user表添加lastLoginType字段,用于区分最后一次登录方式
                database.execSQL("alter table user add column `lastLoginType` INTEGER NOT NULL default 0")
            }
            // The primary key is skuId alone here; branch 9 rebuilds the table to key on skuId and
            // channel.
            4 -> { //支付订单表
                database.execSQL("CREATE TABLE IF NOT EXISTS `payment_order` (`skuId` TEXT NOT NULL, `id` TEXT NOT NULL, `coin` INTEGER NOT NULL, `premium` INTEGER NOT NULL, `price` REAL NOT NULL, `createTime` INTEGER NOT NULL, `status` INTEGER NOT NULL, `statusDesc` TEXT NOT NULL, `expiryTime` INTEGER NOT NULL, `channel` TEXT NOT NULL, `orderType` INTEGER NOT NULL, `purchaseToken` TEXT NOT NULL, PRIMARY KEY(`skuId`))")
            }
            // The view below is an inner join, so library rows with no matching book row do not
            // appear in extend_book.
            5 -> { //book表添加evaluation和bookUpdateState字段
                database.execSQL("alter table book add column `evaluation` TEXT NOT NULL default '' ")
                database.execSQL("alter table book add column `bookUpdateState` INTEGER NOT NULL default 0")
                //library与book关联视图
                database.execSQL("CREATE VIEW `extend_book` AS select * from library inner join book on library.bookId =book.bookId")
            }
            // Both new columns default to empty or 0, so existing users start unverified.
            6 -> {
                // user表新增email字段
                database.execSQL("alter table user add column `email` TEXT NOT NULL default ''")
                // 0 is the default value for email_verify on every existing row.
                database.execSQL("alter table user add column `email_verify` INTEGER NOT NULL default 0")
            }
            7 -> { //用户行为展示时间表
                database.execSQL("CREATE TABLE IF NOT EXISTS `user_action_show_time` (`id` INTEGER NOT NULL, `showTime` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                //user表添加dedicated_premium字段，判断是否是PREMIUM专属用户, 默认不是
                database.execSQL("alter table user add column `dedicated_premium` INTEGER NOT NULL default 0")
            }
            // The order matters: add columns to the old library, create history_op and add uid
            // columns, rename library away, create the new library with uid in its key, copy the
            // rows, drop the old table, then rebuild the view.
            8 -> {
                //Library表结构变更
                database.execSQL("alter table library add column `userId` INTEGER NOT NULL default 0")
                database.execSQL("alter table library add column `favTime` INTEGER NOT NULL default 0")
                database.execSQL("alter table library add column `indexPosition` INTEGER NOT NULL default 0")
                database.execSQL("alter table library add column `isGive` INTEGER NOT NULL default 0")
                // id is a nullable INTEGER PRIMARY KEY, so SQLite assigns it from the rowid when a
                // row is inserted with a null id.
                database.execSQL("CREATE TABLE IF NOT EXISTS `history_op` (`id` INTEGER, `bookId` INTEGER NOT NULL, `chapterId` INTEGER NOT NULL,`readTime` INTEGER NOT NULL,PRIMARY KEY(`id`))")
                //ShelfOp表添加uid字段
                database.execSQL("alter table shelf_op add column `uid` INTEGER NOT NULL default 0")
                //HistoryOp表添加uid字段
                database.execSQL("alter table history_op add column `uid` INTEGER NOT NULL default 0")
                // The old table is renamed first so the new table can take the name library;
                // SQLite cannot change a primary key in place.
                database.execSQL("alter table library RENAME TO temp_library")
                database.execSQL("CREATE TABLE IF NOT EXISTS `library` (`bookId` INTEGER NOT NULL,`chapterId` INTEGER NOT NULL,`chapterPosition` INTEGER NOT NULL,`indexPosition` INTEGER NOT NULL,`chapterTitle` TEXT NOT NULL,`readTime` INTEGER NOT NULL,`favorite` INTEGER NOT NULL,`autoSubscribe` INTEGER NOT NULL,`favTime` INTEGER NOT NULL,`isGive` INTEGER NOT NULL,`uid` INTEGER NOT NULL DEFAULT 0,PRIMARY KEY(`bookId`,'uid'))")
                //用户表存在用户信息则添加所有阅读记录到每个账户，否则使用默认账户
                val userCursor: Cursor = database.query("select * from user order by lastLoginTime desc")
                if (userCursor.count > 0) {
                    // The comma join pairs each temp_library row with each user row, so the old
                    // records are copied once per user; 5 records and 2 users give 10 rows.
                    database.execSQL("insert or replace into library select bookId,chapterId,chapterPosition, indexPosition, chapterTitle, readTime, favorite,autoSubscribe, favTime, isGive, uid  from temp_library,(select uid from user)")
                } else {
                    // With no users, uid is left out of the column list, so every copied row takes
                    // the default uid 0.
                    database.execSQL("insert or replace into library (bookId,chapterId,chapterPosition, indexPosition, chapterTitle, readTime, favorite,autoSubscribe, favTime, isGive) select bookId,chapterId,chapterPosition, indexPosition, chapterTitle, readTime, favorite,autoSubscribe, favTime, isGive from temp_library")
                }
                userCursor.close()
                database.execSQL("DROP TABLE temp_library")
                // The view is dropped and created again so that it is defined over the new library
                // table, which now carries uid.
                database.execSQL("DROP VIEW `extend_book`")
                database.execSQL("CREATE VIEW `extend_book` AS select * from library inner join book on library.bookId =book.bookId")
            }
            9 -> {
                // Same rebuild pattern, widening the key to skuId plus channel; old rows were
                // unique by skuId, so they stay unique under the wider key during the copy.
                database.execSQL("alter table payment_order RENAME TO temp_payment_order")
                database.execSQL("CREATE TABLE IF NOT EXISTS `payment_order` (`skuId` TEXT NOT NULL, `id` TEXT NOT NULL, `coin` INTEGER NOT NULL, `premium` INTEGER NOT NULL, `price` REAL NOT NULL," +
                        "`createTime` INTEGER NOT NULL, `status` INTEGER NOT NULL, `statusDesc` TEXT NOT NULL, `expiryTime` INTEGER NOT NULL, `channel` TEXT NOT NULL, `orderType` INTEGER NOT NULL, " +
                        "`purchaseToken` TEXT NOT NULL, PRIMARY KEY(`skuId`,`channel`))")
                database.execSQL("insert or replace into payment_order (skuId,id,coin,premium,price,createTime,status,statusDesc,expiryTime,channel,orderType,purchaseToken) select skuId,id,coin,premium,price,createTime,status,statusDesc,expiryTime,channel,orderType,purchaseToken from temp_payment_order")
                database.execSQL("DROP TABLE temp_payment_order")
            }
            // Version 10 makes no schema change.
            10 -> {
            }
            else -> {
                // Each column is added only when EventBus.hasColumn reports it missing, so the
                // ALTER statements do not fail with a duplicate column when this branch runs on a
                // database that already has them.
                if (!EventBus.hasColumn(database, "ageClass")) {
                    //book表添加ageClass字段（书籍年龄分级）
                    database.execSQL("ALTER table book add column `ageClass` TEXT NOT NULL default ''")
                }
                if (!EventBus.hasColumn(database, "vipBookLabel")) {
                    //book表添加vipBookLabel字段
                    database.execSQL("ALTER table book add column `vipBookLabel` INTEGER NOT NULL default 0")
                }
                if (!EventBus.hasColumn(database, "isOriginal")) {
                    //book表添加isOriginal字段
                    database.execSQL("ALTER table book add column `isOriginal` INTEGER NOT NULL DEFAULT 0")
                }
                // ads_config is dropped and created again, so its stored rows are lost each time
                // this branch runs; the new key is page plus userId.
                database.execSQL("DROP table IF EXISTS `ads_config`")
                database.execSQL("CREATE TABLE IF NOT EXISTS `ads_config` (`id` TEXT NOT NULL, `userId` INTEGER NOT NULL, `platform` TEXT NOT NULL, `page` TEXT NOT NULL, `pageTitle` TEXT NOT NULL, `desc` TEXT NOT NULL, `reward` INTEGER NOT NULL, `showNum` INTEGER NOT NULL, " +
                        "`interval` INTEGER NOT NULL, `lastShowTime` INTEGER NOT NULL,`totalNum` INTEGER NOT NULL,`versionId` INTEGER NOT NULL,`pageId` INTEGER NOT NULL, PRIMARY KEY(`page`, `userId`))"
                )

                // IF NOT EXISTS keeps an existing PopupActEntity table and its rows as they are.
                database.execSQL("CREATE TABLE IF NOT EXISTS `PopupActEntity` (`id` INTEGER NOT NULL, `popPosition` INTEGER NOT NULL, " +
                        "`title` TEXT NOT NULL, `desc` TEXT NOT NULL, `image` TEXT NOT NULL, `url` TEXT NOT NULL, `startTime` INTEGER NOT NULL, " +
                        "`endTime` INTEGER NOT NULL, `icon` TEXT NOT NULL, `cancelRectF` TEXT NOT NULL, `confirmRectF` TEXT NOT NULL, `displayTime` INTEGER NOT NULL, PRIMARY KEY(`id`))"
                )
            }
        }
    }
}
