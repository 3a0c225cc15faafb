/*
 * Builds a framework SQLite open helper once, in the constructor, through the public factory, and
 * forwards each SupportSQLiteOpenHelper call to it unchanged. The file itself is opened only by
 * the first getWritableDatabase or getReadableDatabase call on the inner helper.
 */
package androidx.sqlite.db.framework;

import android.content.Context;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

/**
 * Shrunk FrameworkSQLiteOpenHelper(context, name, callback, useNoBackupDirectory,
 * allowDataLossOnRecovery), made through the public FrameworkSQLiteOpenHelperFactory.
 */
public final class g implements SupportSQLiteOpenHelper {
    private final SupportSQLiteOpenHelper helper;

    public g(Context context, String name, SupportSQLiteOpenHelper.Callback callback,
            boolean useNoBackupDirectory, boolean allowDataLossOnRecovery) {
        // A null name gives an in-memory database; useNoBackupDirectory puts the file in the app's
        // no-backup directory, and allowDataLossOnRecovery lets the helper delete and recreate a
        // file it cannot open.
        helper = new FrameworkSQLiteOpenHelperFactory().create(
                SupportSQLiteOpenHelper.Configuration.builder(context)
                        .name(name)
                        .callback(callback)
                        .noBackupDirectory(useNoBackupDirectory)
                        .allowDataLossOnRecovery(allowDataLossOnRecovery)
                        .build());
    }

    @Override
    public String getDatabaseName() {
        return helper.getDatabaseName();
    }

    @Override
    public void setWriteAheadLoggingEnabled(boolean enabled) {
        helper.setWriteAheadLoggingEnabled(enabled);
    }

    @Override
    public SupportSQLiteDatabase getWritableDatabase() {
        return helper.getWritableDatabase();
    }

    @Override
    public SupportSQLiteDatabase getReadableDatabase() {
        return helper.getReadableDatabase();
    }

    @Override
    public void close() {
        helper.close();
    }
}
