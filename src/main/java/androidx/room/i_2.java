/*
 * Lets subclasses give an insert adapter's SQL through c() and bind each entity through e(), which
 * sees the framework statement wrapped in t1.StatementWrapper.
 */
package androidx.room;

import androidx.sqlite.db.SupportSQLiteStatement;

/** Shrunk EntityInsertionAdapter: c = createQuery, e = bind. */
public abstract class i_2<T> extends EntityInsertionAdapter<T> {
    public i_2(RoomDatabase database) {
        super(database);
    }

    public abstract String c();

    public abstract void e(t1.StatementWrapper statement, T entity);

    @Override
    protected final String createQuery() {
        return c();
    }

    @Override
    protected final void bind(SupportSQLiteStatement statement, T entity) {
        e(new t1.StatementWrapper(statement), entity);
    }
}
