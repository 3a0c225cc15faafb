/*
 * Lets subclasses give a shared statement's SQL through c() and wraps the statement in
 * t1.StatementWrapper when it is handed out; d unwraps it before release, so the base class gets
 * back the statement it acquired.
 */
package androidx.room;

import androidx.sqlite.db.SupportSQLiteStatement;

/** Shrunk SharedSQLiteStatement: c = createQuery, a = acquire, d = release. */
public abstract class g0_2 extends SharedSQLiteStatement {
    public g0_2(RoomDatabase database) {
        super(database);
    }

    public abstract String c();

    @Override
    protected final String createQuery() {
        return c();
    }

    public final t1.StatementWrapper a() {
        return new t1.StatementWrapper(acquire());
    }

    public final void d(SupportSQLiteStatement statement) {
        release(statement instanceof t1.StatementWrapper ? ((t1.StatementWrapper) statement).statement : statement);
    }
}
