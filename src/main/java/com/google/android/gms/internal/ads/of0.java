package com.google.android.gms.internal.ads;

import android.content.Context;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

/**
 * Shrunk SupportSQLiteOpenHelper.Configuration (merged into this package by the shrinker; not the
 * ads SDK): c = context, d = database name, e = callback, a = use the no-backup directory,
 * b = allow data loss on recovery.
 */
public final class of0 {
    public final Context c;
    public final String d;
    public final SupportSQLiteOpenHelper.Callback e;
    public final boolean a;
    public final boolean b;

    public of0(Context context, String name, SupportSQLiteOpenHelper.Callback callback,
            boolean useNoBackupDirectory, boolean allowDataLossOnRecovery) {
        this.c = context;
        this.d = name;
        this.e = callback;
        this.a = useNoBackupDirectory;
        this.b = allowDataLossOnRecovery;
    }

    public SupportSQLiteOpenHelper.Configuration toConfiguration() {
        return SupportSQLiteOpenHelper.Configuration.builder(c)
                .name(d)
                .callback(e)
                .noBackupDirectory(a)
                .allowDataLossOnRecovery(b)
                .build();
    }
}
