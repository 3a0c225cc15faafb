package androidx.room;

import android.content.Context;

import androidx.room.migration.Migration;

import io.reactivex.Flowable;

import java.util.concurrent.Callable;

/** Shrunk Room entry points: b = RxRoom.createFlowable, c = Room.databaseBuilder. */
public final class f {
    private f() {
    }

    public static <T> Flowable<T> b(RoomDatabase database, String[] tableNames, Callable<T> callable) {
        return RxRoom.createFlowable(database, tableNames, callable);
    }

    public static <T extends RoomDatabase> Builder<T> c(Context context, Class<T> klass, String name) {
        return new Builder<>(Room.databaseBuilder(context, klass, name));
    }

    /** Shrunk RoomDatabase.Builder: a = addMigrations, b = build. */
    public static final class Builder<T extends RoomDatabase> {
        private final RoomDatabase.Builder<T> builder;

        Builder(RoomDatabase.Builder<T> builder) {
            this.builder = builder;
        }

        public void a(Migration... migrations) {
            builder.addMigrations(migrations);
        }

        public T b() {
            return builder.build();
        }
    }
}
