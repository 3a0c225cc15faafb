/*
 * Builds a version-1 database file from the VERSION_1 statements, reopens it at version 13 so that
 * onUpgrade runs each DatabaseMigration step, and checks the result against an in-memory
 * version-13 database. Both databases come from open, which picks table creation or the upgrade
 * chain from the version it is given. schema turns each database into a sorted map of objects and
 * columns, so the two can be compared with one equality check. The test then reads the moved
 * reading record back from book_shelf and from extend_book.
 */
package com.elritix.data.database;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import java.io.File;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The database migrations on a real SQLite file: a version-1 file (the tables no migration
 * creates) with a user, a book and a favourite reading record is taken through the twelve steps
 * TaggedHolder gives Room, and must end with the tables, columns, index and views of a fresh
 * version-13 database (androidx.work.impl.t_2), the record moved onto the shelf.
 */
@RunWith(RobolectricTestRunner.class)
public class DatabaseMigrationTest {
    /**
     * Table statements run before the two inserts, in array order. The book row supplies bookId 7,
     * its name, subcategory and cover, which are later read from book_shelf. The library row links
     * chapter 12 to book 7 with favorite set to 1.
     */
    private static final String[] VERSION_1 = {
            "CREATE TABLE `user` (`uid` INTEGER NOT NULL, `nick` TEXT NOT NULL, `avatar` TEXT NOT NULL, `mobile` TEXT NOT NULL, `regTime` INTEGER NOT NULL, `vipLevel` INTEGER NOT NULL, `vipTime` INTEGER NOT NULL, `vipExpiredTime` INTEGER NOT NULL, `coin` INTEGER NOT NULL, `premium` INTEGER NOT NULL, `checkedIn` INTEGER NOT NULL, `vipState` INTEGER NOT NULL, `token` TEXT, `lastLoginTime` INTEGER, PRIMARY KEY(`uid`))",
            "CREATE TABLE `book` (`bookId` INTEGER NOT NULL, `name` TEXT NOT NULL, `chapterCount` INTEGER NOT NULL, `authorName` TEXT NOT NULL, `authorId` INTEGER NOT NULL, `caption` TEXT NOT NULL, `shortCaption` TEXT NOT NULL, `category` TEXT NOT NULL, `subcategory` TEXT NOT NULL, `lastChapterId` INTEGER NOT NULL, `lastChapterTitle` TEXT NOT NULL, `chapterUpdateTime` INTEGER NOT NULL, `voteNumber` INTEGER NOT NULL, `readNumber` INTEGER NOT NULL, `status` INTEGER NOT NULL, `label` TEXT NOT NULL, `tags` TEXT NOT NULL, `wordCount` INTEGER NOT NULL, `sectionId` INTEGER NOT NULL, `entireSubscribe` INTEGER NOT NULL, `bookUpdateTime` INTEGER NOT NULL, `chapterLatestUpdate` INTEGER NOT NULL, `vert` TEXT, PRIMARY KEY(`bookId`))",
            "CREATE TABLE `library` (`bookId` INTEGER NOT NULL, `chapterId` INTEGER NOT NULL, `chapterPosition` INTEGER NOT NULL, `chapterTitle` TEXT NOT NULL, `readTime` INTEGER NOT NULL, `favorite` INTEGER NOT NULL, `autoSubscribe` INTEGER NOT NULL, PRIMARY KEY(`bookId`))",
            "CREATE TABLE `comment_like` (`id` INTEGER NOT NULL, `like` INTEGER NOT NULL, PRIMARY KEY(`id`))",
            "CREATE TABLE `shelf_op` (`id` INTEGER, `bookId` INTEGER NOT NULL, `op` INTEGER NOT NULL, PRIMARY KEY(`id`))",
            "CREATE TABLE `search_history` (`keyword` TEXT NOT NULL, PRIMARY KEY(`keyword`))",
            "CREATE TABLE `reading_statistic` (`chapterId` INTEGER NOT NULL, `bookId` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `readTime` INTEGER NOT NULL, PRIMARY KEY(`bookId`, `chapterId`))",
            "INSERT INTO `book` VALUES (7, 'Night Road', 40, 'Ann Lee', 3, 'A caption', 'Short', 'Fiction', 'Mystery', 40, 'The End', 100, 5, 50, 1, '', '', 90000, 2, 0, 200, 300, 'cover7.png')",
            "INSERT INTO `library` VALUES (7, 12, 3, 'Chapter 12', 500, 1, 0)",
    };

    @Test
    public void migratesVersion1To13() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File file = context.getDatabasePath("migration-test.db");
        // Removes any file left by an earlier run; otherwise it would already be at version 13 and
        // no migration would run. The boolean result is ignored when there is no file.
        file.delete();
        // Opening at version 1 runs onCreate with VERSION_1. Closing leaves the file marked as
        // version 1 for the next open.
        open(context, file.getName(), 1).getWritableDatabase().close();
        // The first getWritableDatabase at version 13 sees version 1 on disk and calls
        // onUpgrade(db, 1, 13).
        SupportSQLiteOpenHelper helper = open(context, file.getName(), 13);
        SupportSQLiteDatabase migrated = helper.getWritableDatabase();

        // A null name gives an in-memory database, so the reference schema is built by
        // createAllTables and never touches the file.
        SupportSQLiteOpenHelper fresh = open(context, null, 13);
        // TreeMap equality ignores creation order. A missing or extra object, or any change in a
        // column's type, notnull or pk, fails the test.
        assertEquals(schema(fresh.getWritableDatabase()), schema(migrated));

        // `order` is quoted because ORDER is an SQL keyword.
        Cursor cursor = migrated.query("select bookId, userId, tId, bookName, subClassName, vert, orderFile, `order` from book_shelf");
        try {
            assertEquals(1, cursor.getCount());
            cursor.moveToFirst();
            assertEquals(7, cursor.getInt(0));
            assertEquals(0, cursor.getInt(1));
            // tId holds the book id as text, so 7 is read back as "7".
            assertEquals("7", cursor.getString(2));
            assertEquals("Night Road", cursor.getString(3));
            assertEquals("Mystery", cursor.getString(4));
            assertEquals("cover7.png", cursor.getString(5));
            // A delta of 0.0 requires orderFile and order to be exactly 1.0.
            assertEquals(1.0, cursor.getDouble(6), 0.0);
            assertEquals(1.0, cursor.getDouble(7), 0.0);
        } finally {
            cursor.close();
        }
        // chapterId 12 comes from the library row and name from the book row, so both source
        // tables must still feed extend_book after the last step.
        Cursor view = migrated.query("select chapterId, uid, name from extend_book");
        try {
            assertEquals(1, view.getCount());
            view.moveToFirst();
            assertEquals(12, view.getInt(0));
            assertEquals(0, view.getInt(1));
            assertEquals("Night Road", view.getString(2));
        } finally {
            view.close();
        }
        // Closing the in-memory helper discards that database. The file stays at version 13 until
        // the next run deletes it.
        helper.close();
        fresh.close();
    }

    private static SupportSQLiteOpenHelper open(Context context, String name, int version) {
        SupportSQLiteOpenHelper.Callback callback = new SupportSQLiteOpenHelper.Callback(version) {
            @Override
            public void onCreate(@NonNull SupportSQLiteDatabase db) {
                // Only version 1 gets the old tables and rows. Every other version gets the full
                // current schema from createAllTables.
                if (version == 1) {
                    for (String sql : VERSION_1) {
                        db.execSQL(sql);
                    }
                } else {
                    new androidx.work.impl.t_2(null).createAllTables(db);
                }
            }

            @Override
            public void onUpgrade(@NonNull SupportSQLiteDatabase db, int oldVersion, int newVersion) {
                // The steps as app.util4.TaggedHolder hands them to Room: (start, end, branch).
                int[] branches = {3, 4, 5, 6, 7, 8, 9, 10, 11, 0, 1, 2};
                // Runs one step per version. From version 1 the first step is (1, 2, branches[0] =
                // 3) and the last is (12, 13, branches[11] = 2). An oldVersion below 1 gives a
                // negative index, and a target above 13 runs past the array; either throws.
                for (int start = oldVersion; start < newVersion; start++) {
                    new DatabaseMigration(start, start + 1, branches[start - 1]).migrate(db);
                }
            }
        };
        // Nothing is opened here. onCreate or onUpgrade runs on the first getWritableDatabase
        // call.
        return new FrameworkSQLiteOpenHelperFactory().create(
                SupportSQLiteOpenHelper.Configuration.builder(context).name(name).callback(callback).build());
    }

    /** Each table, index and view with its sorted column names (tables and views) or SQL-free name. */
    private static Map<String, TreeSet<String>> schema(SupportSQLiteDatabase db) {
        // Keys have the form "type name", for example "table book_shelf", so tables, indexes and
        // views sort together by type.
        Map<String, TreeSet<String>> schema = new TreeMap<>();
        // Leaves out SQLite's own objects such as autoindexes, and android_metadata, which the
        // Android framework adds to every database it opens. These would otherwise differ with no
        // link to the migrations.
        Cursor objects = db.query("select type, name from sqlite_master where name not like 'sqlite_%' and name <> 'android_metadata'");
        try {
            while (objects.moveToNext()) {
                String key = objects.getString(0) + " " + objects.getString(1);
                TreeSet<String> columns = new TreeSet<>();
                // Indexes keep an empty column set, so only their presence and name are compared.
                if (!"index".equals(objects.getString(0))) {
                    // table_info also works on views, so a view's columns are compared the same
                    // way a table's are.
                    Cursor info = db.query("PRAGMA table_info(`" + objects.getString(1) + "`)");
                    try {
                        while (info.moveToNext()) {
                            // Each entry reads like "uid INTEGER notnull=1 pk=1". Defaults are not
                            // part of the comparison.
                            columns.add(info.getString(info.getColumnIndexOrThrow("name"))
                                    + " " + info.getString(info.getColumnIndexOrThrow("type"))
                                    + " notnull=" + info.getInt(info.getColumnIndexOrThrow("notnull"))
                                    + " pk=" + info.getInt(info.getColumnIndexOrThrow("pk")));
                        }
                    } finally {
                        info.close();
                    }
                }
                schema.put(key, columns);
            }
        } finally {
            objects.close();
        }
        return schema;
    }
}
