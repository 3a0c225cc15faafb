package androidx.work.impl.model;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;

/**
 * Shrunk EntityDeletionOrUpdateAdapter shared by the DAOs: the variant picks the table and whether
 * rows are deleted or updated by primary key (f(entity) = handle); variant 27 is the library's
 * reading-progress statement, which callers take with a() and give back with d().
 */
public final class h_2 extends EntityDeletionOrUpdateAdapter<Object> {
    private final RoomDatabase database;
    private final int variant;
    private List<String> columns;
    private List<String> keys;

    public h_2(RoomDatabase database, int variant) {
        super(database);
        this.database = database;
        this.variant = variant;
    }

    @Override
    protected String createQuery() {
        // Variants 23 and 24 share the book update, and 22 and 25 share the book delete; any
        // variant other than these, 20, 21 and 27 throws through b_2.table.
        switch (variant) {
            case 20:
                return delete("subscribe");
            case 21:
                return update("subscribe");
            case 23:
            case 24:
                return update("book");
            case 22:
            case 25:
                return delete("book");
            case 27:
                // The three placeholders are bound by the caller, on the statement from a(), in
                // this order: readTime, then bookId, then uid.
                return "update library set readTime=? where bookId=? and uid=?";
            default:
                return b_2.table("delete or update", variant, null);
        }
    }

    private String delete(String table) {
        // Setting columns to null makes bind skip the SET part and bind only the keys.
        columns = null;
        keys = b_2.columns(database, table, true);
        return "DELETE FROM `" + table + "` WHERE " + where();
    }

    private String update(String table) {
        columns = b_2.columns(database, table, false);
        keys = b_2.columns(database, table, true);
        StringBuilder set = new StringBuilder();
        for (String column : columns) {
            // SET lists every column, keys included. So comment_like gives UPDATE OR ABORT
            // `comment_like` SET `id` = ?,`like` = ? WHERE `id` = ?, and bind numbers id 1, like 2
            // and id again 3.
            set.append(set.length() == 0 ? "" : ",").append('`').append(column).append("` = ?");
        }
        return "UPDATE OR ABORT `" + table + "` SET " + set + " WHERE " + where();
    }

    private String where() {
        StringBuilder where = new StringBuilder();
        for (String key : keys) {
            where.append(where.length() == 0 ? "" : " AND ").append('`').append(key).append("` = ?");
        }
        return where.toString();
    }

    @Override
    protected void bind(SupportSQLiteStatement statement, Object entity) {
        int index = 1;
        if (columns != null) {
            for (String column : columns) {
                b_2.bindValue(statement, index++, b_2.value(entity, column));
            }
        }
        for (String key : keys) {
            b_2.bindValue(statement, index++, b_2.value(entity, key));
        }
    }

    public int f(Object entity) {
        return handle(entity);
    }

    public t1.StatementWrapper a() {
        return new t1.StatementWrapper(acquire());
    }

    public void d(SupportSQLiteStatement statement) {
        release(statement instanceof t1.StatementWrapper ? ((t1.StatementWrapper) statement).statement : statement);
    }
}
