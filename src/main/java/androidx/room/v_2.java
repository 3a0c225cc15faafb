/*
 * Makes every RoomDatabase hook final and forwards it to a short-named abstract method of the
 * subclass, wrapping the configuration in g and copying the auto-migration map into a
 * LinkedHashMap on the way. clearAllTables finds its tables by querying sqlite_master instead of
 * using a fixed list. opened is the entry point the open-helper delegate calls on each open.
 */
package androidx.room;

import android.database.Cursor;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Shrunk RoomDatabase. The generated database overrides e = createOpenHelper, d =
 * createInvalidationTracker, j = getRequiredTypeConverters, i = getRequiredAutoMigrationSpecs and
 * f = getAutoMigrations; DAOs call b = assertNotSuspendingTransaction, c = beginTransaction,
 * p = setTransactionSuccessful and k = endTransaction.
 */
public abstract class v_2 extends RoomDatabase {
    public abstract SupportSQLiteOpenHelper e(g config);

    public abstract q_2 d();

    public abstract Map<Class<?>, List<Class<?>>> j();

    public abstract Set<Class<?>> i();

    public abstract List<?> f(LinkedHashMap<?, ?> autoMigrationSpecs);

    @Override
    protected final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        return e(new g(config));
    }

    @Override
    protected final InvalidationTracker createInvalidationTracker() {
        return d();
    }

    @Override
    protected final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        return j();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // The raw cast carries no check, so every class that i() returns must be an
        // AutoMigrationSpec subclass.
        return (Set) i();
    }

    @SuppressWarnings("unchecked")
    @Override
    public final List<Migration> getAutoMigrations(
            Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        return (List<Migration>) f(new LinkedHashMap<>(autoMigrationSpecs));
    }

    /** Deletes every row of every table of the database, as Room's generated code does. */
    @Override
    public void clearAllTables() {
        // Throws on the main thread, unless main-thread queries are allowed, before anything is
        // read.
        assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        List<String> tables = new ArrayList<>();
        // Excluding SQLite's internal tables, Android's locale table and Room's identity table
        // keeps the file recognisable to Room after clearing; every other table found is emptied,
        // whether it is in the schema or not.
        Cursor cursor = db.query("SELECT name FROM sqlite_master WHERE type = 'table'"
                + " AND name NOT LIKE 'sqlite_%' AND name NOT IN ('android_metadata', 'room_master_table')");
        // The names are collected and the cursor is closed before any DELETE runs.
        try {
            while (cursor.moveToNext()) {
                tables.add(cursor.getString(0));
            }
        } finally {
            cursor.close();
        }
        try {
            beginTransaction();
            for (String table : tables) {
                db.execSQL("DELETE FROM `" + table + "`");
            }
            setTransactionSuccessful();
        } finally {
            // endTransaction runs even when a DELETE throws, so the deletions commit or roll back
            // together. The full checkpoint then copies the write-ahead log into the main file,
            // and VACUUM is skipped inside an enclosing transaction, where SQLite refuses it.
            endTransaction();
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    /** What the open-helper delegate's onOpen does: keeps the database and starts change tracking. */
    public final void opened(SupportSQLiteDatabase db) {
        mDatabase = db;
        internalInitInvalidationTracker(db);
    }

    public final void b() {
        assertNotSuspendingTransaction();
    }

    public final void c() {
        beginTransaction();
    }

    public final void p() {
        setTransactionSuccessful();
    }

    public final void k() {
        endTransaction();
    }
}
