/*
 * Wraps a SupportSQLiteStatement and forwards every call to it unchanged, with short-named
 * duplicates of some bind and execute methods. The wrapper keeps no state beyond the wrapped
 * statement, so binding through a short or a full name changes the same statement. Closing the
 * wrapper closes the statement.
 */
package t1;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Shrunk SupportSQLiteStatement as Room's generated code holds it: H = bindLong, q = bindString,
 * r0 = bindNull, w = bindDouble, t = executeUpdateDelete, x = executeInsert.
 */
public final class StatementWrapper implements SupportSQLiteStatement {
    /**
     * Public and final, so callers can reach the statement directly; it is never replaced.
     */
    public final SupportSQLiteStatement statement;

    public StatementWrapper(SupportSQLiteStatement statement) {
        this.statement = statement;
    }

    public void H(int index, long value) {
        statement.bindLong(index, value);
    }

    public void q(int index, String value) {
        statement.bindString(index, value);
    }

    /**
     * Binding indexes start at 1, as in SQLite.
     */
    public void r0(int index) {
        statement.bindNull(index);
    }

    public void w(int index, double value) {
        statement.bindDouble(index, value);
    }

    /**
     * Same as executeUpdateDelete: returns the number of rows changed.
     */
    public int t() {
        return statement.executeUpdateDelete();
    }

    /**
     * Same as executeInsert: returns the inserted row's id.
     */
    public long x() {
        return statement.executeInsert();
    }

    @Override
    public void execute() {
        statement.execute();
    }

    @Override
    public int executeUpdateDelete() {
        return statement.executeUpdateDelete();
    }

    @Override
    public long executeInsert() {
        return statement.executeInsert();
    }

    @Override
    public long simpleQueryForLong() {
        return statement.simpleQueryForLong();
    }

    @Override
    public String simpleQueryForString() {
        return statement.simpleQueryForString();
    }

    @Override
    public void bindNull(int index) {
        statement.bindNull(index);
    }

    @Override
    public void bindLong(int index, long value) {
        statement.bindLong(index, value);
    }

    @Override
    public void bindDouble(int index, double value) {
        statement.bindDouble(index, value);
    }

    @Override
    public void bindString(int index, String value) {
        statement.bindString(index, value);
    }

    @Override
    public void bindBlob(int index, byte[] value) {
        statement.bindBlob(index, value);
    }

    @Override
    public void clearBindings() {
        statement.clearBindings();
    }

    @Override
    public void close() throws java.io.IOException {
        statement.close();
    }
}
