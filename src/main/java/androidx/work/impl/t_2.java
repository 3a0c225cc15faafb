/*
 * Creates, drops and opens the app database at schema version 13 for RoomOpenHelper.
 * createAllTables runs SCHEMA in array order, so both views follow the tables they select from.
 * onOpen adds the EXTRA tables on every open, whether the file is new, migrated or unchanged, and
 * only then hands the connection to the database. dropAllTables removes the views, then the
 * versioned tables, then the extra ones. onValidateSchema accepts every file without reading it.
 */
package androidx.work.impl;

import androidx.room.RoomOpenHelper;
import androidx.room.v_2;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * The app database's open-helper delegate (Room's generated AppDatabase_Impl delegate), schema
 * version 13: createAllTables makes every table, index and view of that version; older files reach
 * it through the migrations the builder is given.
 */
public final class t_2 extends RoomOpenHelper.Delegate {
    /** The CREATE statements of version 13, in order (views after their tables). */
    public static final String[] SCHEMA = {
            "CREATE TABLE IF NOT EXISTS `user` (`uid` INTEGER NOT NULL, `nick` TEXT NOT NULL, `avatar` TEXT NOT NULL, `mobile` TEXT NOT NULL, `email` TEXT NOT NULL, `email_verify` INTEGER NOT NULL, `regTime` INTEGER NOT NULL, `vipLevel` INTEGER NOT NULL, `vipTime` INTEGER NOT NULL, `vipExpiredTime` INTEGER NOT NULL, `coin` INTEGER NOT NULL, `premium` INTEGER NOT NULL, `dedicated_premium` INTEGER NOT NULL, `checkedIn` INTEGER NOT NULL, `vipState` INTEGER NOT NULL, `lastLoginType` INTEGER NOT NULL, `token` TEXT, `lastLoginTime` INTEGER, `followAuthorNumber` INTEGER NOT NULL, `user_identity` INTEGER NOT NULL, PRIMARY KEY(`uid`))",
            "CREATE TABLE IF NOT EXISTS `book` (`bookId` INTEGER NOT NULL, `name` TEXT NOT NULL, `chapterCount` INTEGER NOT NULL, `authorName` TEXT NOT NULL, `authorId` INTEGER NOT NULL, `caption` TEXT NOT NULL, `shortCaption` TEXT NOT NULL, `category` TEXT NOT NULL, `subcategory` TEXT NOT NULL, `lastChapterId` INTEGER NOT NULL, `lastChapterTitle` TEXT NOT NULL, `chapterUpdateTime` INTEGER NOT NULL, `voteNumber` INTEGER NOT NULL, `readNumber` INTEGER NOT NULL, `status` INTEGER NOT NULL, `label` TEXT NOT NULL, `tags` TEXT NOT NULL, `wordCount` INTEGER NOT NULL, `sectionId` INTEGER NOT NULL, `entireSubscribe` INTEGER NOT NULL, `bookUpdateTime` INTEGER NOT NULL, `chapterLatestUpdate` INTEGER NOT NULL, `evaluation` TEXT NOT NULL, `bookUpdateState` INTEGER NOT NULL, `score` FLOAT NOT NULL, `bookTag` TEXT NOT NULL, `createTime` INTEGER NOT NULL, `copyright` TEXT NOT NULL, `isOriginal` INTEGER NOT NULL, `ageClass` TEXT NOT NULL, `authorHomeLink` TEXT NOT NULL, `vipBookLabel` INTEGER NOT NULL, `vert` TEXT, PRIMARY KEY(`bookId`))",
            "CREATE TABLE IF NOT EXISTS `library` (`bookId` INTEGER NOT NULL, `chapterId` INTEGER NOT NULL, `chapterPosition` INTEGER NOT NULL, `indexPosition` INTEGER NOT NULL, `chapterTitle` TEXT NOT NULL, `readTime` INTEGER NOT NULL, `favorite` INTEGER NOT NULL, `autoSubscribe` INTEGER NOT NULL, `favTime` INTEGER NOT NULL, `isGive` INTEGER NOT NULL, `uid` INTEGER NOT NULL, `badgeText` TEXT NOT NULL, `badgeColor` TEXT NOT NULL, `firstChapterId` INTEGER NOT NULL, PRIMARY KEY(`bookId`, `uid`))",
            "CREATE TABLE IF NOT EXISTS `comment_like` (`id` INTEGER NOT NULL, `like` INTEGER NOT NULL, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `shelf_op` (`id` INTEGER, `bookId` INTEGER NOT NULL, `op` INTEGER NOT NULL, `uid` INTEGER NOT NULL, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `search_history` (`keyword` TEXT NOT NULL, PRIMARY KEY(`keyword`))",
            "CREATE TABLE IF NOT EXISTS `reading_statistic` (`chapterId` INTEGER NOT NULL, `bookId` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `readTime` INTEGER NOT NULL, PRIMARY KEY(`bookId`, `chapterId`))",
            "CREATE TABLE IF NOT EXISTS `user_action_show_time` (`id` INTEGER NOT NULL, `showTime` INTEGER NOT NULL, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `book_white_list` (`id` INTEGER NOT NULL, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `subscribe` (`bookId` INTEGER NOT NULL, `chapterId` INTEGER NOT NULL, `entire` INTEGER NOT NULL, `userId` INTEGER NOT NULL, PRIMARY KEY(`bookId`, `chapterId`, `userId`))",
            "CREATE TABLE IF NOT EXISTS `payment_order` (`skuId` TEXT NOT NULL, `id` TEXT NOT NULL, `coin` INTEGER NOT NULL, `premium` INTEGER NOT NULL, `price` REAL NOT NULL, `createTime` INTEGER NOT NULL, `status` INTEGER NOT NULL, `statusDesc` TEXT NOT NULL, `expiryTime` INTEGER NOT NULL, `channel` TEXT NOT NULL, `orderType` INTEGER NOT NULL, `purchaseToken` TEXT NOT NULL, PRIMARY KEY(`skuId`, `channel`))",
            "CREATE TABLE IF NOT EXISTS `PopupActEntity` (`id` INTEGER NOT NULL, `popPosition` INTEGER NOT NULL, `title` TEXT NOT NULL, `desc` TEXT NOT NULL, `image` TEXT NOT NULL, `url` TEXT NOT NULL, `startTime` INTEGER NOT NULL, `endTime` INTEGER NOT NULL, `icon` TEXT NOT NULL, `cancelRectF` TEXT NOT NULL, `confirmRectF` TEXT NOT NULL, `displayTime` INTEGER NOT NULL, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `history_op` (`id` INTEGER, `bookId` INTEGER NOT NULL, `chapterId` INTEGER NOT NULL, `readTime` INTEGER NOT NULL, `uid` INTEGER NOT NULL, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `ads_config` (`id` TEXT NOT NULL, `userId` INTEGER NOT NULL, `platform` TEXT NOT NULL, `page` TEXT NOT NULL, `pageTitle` TEXT NOT NULL, `desc` TEXT NOT NULL, `reward` INTEGER NOT NULL, `showNum` INTEGER NOT NULL, `interval` INTEGER NOT NULL, `lastShowTime` INTEGER NOT NULL, `totalNum` INTEGER NOT NULL, `versionId` INTEGER NOT NULL, `pageId` INTEGER NOT NULL, PRIMARY KEY(`page`, `userId`))",
            "CREATE TABLE IF NOT EXISTS `book_shelf` (`userId` INTEGER NOT NULL, `sectionId` INTEGER NOT NULL, `bookStatus` INTEGER NOT NULL, `bookUpdate` INTEGER NOT NULL, `bookChapters` INTEGER NOT NULL, `lastChapterId` INTEGER NOT NULL, `lastChapterTitle` TEXT NOT NULL, `isGive` INTEGER NOT NULL, `bookId` INTEGER NOT NULL, `bookName` TEXT NOT NULL, `subClassName` TEXT NOT NULL, `vert` TEXT, `badgeText` TEXT NOT NULL, `badgeColor` TEXT NOT NULL, `tId` TEXT NOT NULL, `folderName` TEXT NOT NULL, `orderFile` REAL NOT NULL, `order` REAL NOT NULL, `top` INTEGER NOT NULL, `createTime` INTEGER NOT NULL, `bookUpdateState` INTEGER NOT NULL, PRIMARY KEY(`tId`, `bookId`, `folderName`, `userId`))",
            "CREATE TABLE IF NOT EXISTS `bookmark` (`id` INTEGER NOT NULL, `bookId` INTEGER NOT NULL, `chapterId` INTEGER NOT NULL, `chapterPosition` INTEGER NOT NULL, `indexPosition` INTEGER NOT NULL, `chapterTitle` TEXT NOT NULL, `markDesc` TEXT NOT NULL, `createTime` INTEGER NOT NULL, `userId` INTEGER NOT NULL, PRIMARY KEY(`id`))",
            "CREATE UNIQUE INDEX IF NOT EXISTS `bookmarkIndex` ON `bookmark` (`bookId`, `chapterId`, `chapterPosition`, `userId`)",
            "CREATE TABLE IF NOT EXISTS `h5_config` (`id` INTEGER NOT NULL, `link` TEXT NOT NULL, `showNum` INTEGER NOT NULL, `displayNum` INTEGER NOT NULL, `showTime` INTEGER NOT NULL, `showTimeMax` INTEGER NOT NULL, `clickPro` INTEGER NOT NULL, `resumePro` INTEGER NOT NULL, `rules` TEXT NOT NULL, `lastShowTime` INTEGER NOT NULL, `userId` INTEGER NOT NULL, PRIMARY KEY(`id`, `userId`))",
            "CREATE VIEW `extend_book` AS select * from library inner join book on library.bookId =book.bookId",
            "CREATE VIEW `extend_book_shelf` AS select * from book_shelf left outer join library on book_shelf.bookId = library.bookId and book_shelf.userId = library.uid",
    };

    /**
     * Tables the app keeps beside the versioned schema (events, records and marks of the user):
     * made when the database opens, on new and migrated files alike.
     */
    public static final String[] EXTRA = {
            "CREATE TABLE IF NOT EXISTS `user_event` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `uid` INTEGER NOT NULL, `type` INTEGER NOT NULL, `value` INTEGER NOT NULL, `time` INTEGER NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `user_record` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `uid` INTEGER NOT NULL, `type` INTEGER NOT NULL, `value` INTEGER NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `marked_item` (`ownerId` INTEGER NOT NULL, `itemId` INTEGER NOT NULL, `groupId` INTEGER NOT NULL, `reset` INTEGER NOT NULL, PRIMARY KEY(`ownerId`, `itemId`, `groupId`))",
    };

    /** The tables AppDatabase_Impl's invalidation tracker names, dropped by dropAllTables. */
    private static final String[] TABLES = {
            "user", "book", "library", "comment_like", "shelf_op", "search_history",
            "reading_statistic", "user_action_show_time", "book_white_list", "subscribe",
            "payment_order", "PopupActEntity", "history_op", "ads_config", "book_shelf", "bookmark",
            "h5_config"
    };

    /**
     * The database this delegate serves; onOpen hands it each opened connection.
     */
    private final v_2 database;

    public t_2(v_2 database) {
        // 13 is the version RoomOpenHelper compares with the file's stored version to choose
        // between creating, migrating, or dropping and rebuilding through dropAllTables and
        // createAllTables.
        super(13);
        this.database = database;
    }

    @Override
    public void createAllTables(SupportSQLiteDatabase db) {
        // The table and index statements use IF NOT EXISTS, but the two CREATE VIEW statements do
        // not, so this must only run on a file without those views, as on first creation or right
        // after dropAllTables.
        for (String sql : SCHEMA) {
            // A failing statement throws out of the loop, and the statements after it do not run.
            db.execSQL(sql);
        }
    }

    @Override
    public void dropAllTables(SupportSQLiteDatabase db) {
        // The views are dropped before the tables they select from, the reverse of their creation
        // order; IF EXISTS makes each drop harmless on a file that lacks it.
        db.execSQL("DROP VIEW IF EXISTS `extend_book`");
        db.execSQL("DROP VIEW IF EXISTS `extend_book_shelf`");
        // TABLES names the same 17 tables as SCHEMA, in the same order. A table added to SCHEMA
        // must be added here too, or it survives a rebuild with its old columns, because its
        // CREATE uses IF NOT EXISTS. The bookmarkIndex index needs no drop of its own, since
        // SQLite removes a table's indexes with the table.
        for (String table : TABLES) {
            db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
        }
        // The EXTRA tables are dropped as well, so after a rebuild onOpen recreates them empty.
        db.execSQL("DROP TABLE IF EXISTS `user_event`");
        db.execSQL("DROP TABLE IF EXISTS `user_record`");
        db.execSQL("DROP TABLE IF EXISTS `marked_item`");
    }

    /**
     * There is nothing to do on creation: the tables come from createAllTables, and the EXTRA
     * tables come from onOpen, which also runs for a new file.
     */
    @Override
    public void onCreate(SupportSQLiteDatabase db) {
    }

    @Override
    public void onOpen(SupportSQLiteDatabase db) {
        // EXTRA runs here rather than in createAllTables, so files that reach version 13 by
        // migration gain these tables without a migration of their own; IF NOT EXISTS keeps repeat
        // opens from touching existing rows. user_event and user_record have AUTOINCREMENT ids, so
        // a NULL id bound by b_2 receives the next free value.
        for (String sql : EXTRA) {
            db.execSQL(sql);
        }
        // This comes last, so the database receives the connection only once the extra tables
        // exist.
        database.opened(db);
    }

    @Override
    public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Reports valid, with no message, for every file without reading its tables, so opening
        // never stops here over a difference from SCHEMA.
        return new RoomOpenHelper.ValidationResult(true, null);
    }
}
