/*
 * Carries Room's DatabaseConfiguration to the code that builds the database, copying its context
 * and name into fields and wrapping its open-helper factory. The wrapped Factory takes the of0
 * configuration type and converts it with toConfiguration before creating the helper. The original
 * configuration stays available, and z_2 uses it to build RoomOpenHelper.
 */
package androidx.room;

import android.content.Context;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.google.android.gms.internal.ads.of0;

/** Shrunk DatabaseConfiguration: a = context, b = database name, c = the open-helper factory. */
public final class g {
    public final DatabaseConfiguration configuration;
    public final Context a;
    public final String b;
    public final Factory c;

    public g(DatabaseConfiguration configuration) {
        this.configuration = configuration;
        this.a = configuration.context;
        this.b = configuration.name;
        this.c = new Factory(configuration.sqliteOpenHelperFactory);
    }

    /** The configured SupportSQLiteOpenHelper.Factory, taking the shrunk configuration of0. */
    public static final class Factory {
        private final SupportSQLiteOpenHelper.Factory factory;

        Factory(SupportSQLiteOpenHelper.Factory factory) {
            this.factory = factory;
        }

        public SupportSQLiteOpenHelper create(of0 configuration) {
            return factory.create(configuration.toConfiguration());
        }
    }
}
