/*
 * Gives pooled RoomSQLiteQuery objects a compact interface: c acquires one for the SQL and
 * argument count, the single-letter methods bind arguments by one-based index, the query then goes
 * to Room as a SupportSQLiteQuery through the three forwarding overrides, and d returns it to the
 * pool.
 */
package androidx.room;

import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteQuery;

/** Shrunk RoomSQLiteQuery: c = acquire, H/q/t/w = bind long/string/null/double, d = release. */
public final class a0_2 implements SupportSQLiteQuery {
    private final RoomSQLiteQuery query;

    private a0_2(RoomSQLiteQuery query) {
        this.query = query;
    }

    public static a0_2 c(int argumentCount, String sql) {
        return new a0_2(RoomSQLiteQuery.acquire(sql, argumentCount));
    }

    public void H(int index, long value) {
        query.bindLong(index, value);
    }

    public void q(int index, String value) {
        query.bindString(index, value);
    }

    public void t(int index) {
        query.bindNull(index);
    }

    public void w(int index, double value) {
        query.bindDouble(index, value);
    }

    /**
     * Once released, the pooled query may serve another acquire, so this wrapper must not be used
     * again.
     */
    public void d() {
        query.release();
    }

    @Override
    public String getSql() {
        return query.getSql();
    }

    @Override
    public void bindTo(SupportSQLiteProgram statement) {
        query.bindTo(statement);
    }

    @Override
    public int getArgCount() {
        return query.getArgCount();
    }
}
