package androidx.work.impl.model;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;

/**
 * Shrunk EntityDeletionOrUpdateAdapter of the user and reading-statistic DAOs: the variant picks the
 * table and whether rows are deleted or updated by primary key; f(entity) = handle.
 */
public class v_2 extends EntityDeletionOrUpdateAdapter<Object> {
    private final RoomDatabase database;
    private final int variant;
    private final String table;
    private final boolean update;
    private List<String> columns;
    private List<String> keys;

    public v_2(RoomDatabase database, int variant) {
        this(database, variant, variant == 2 ? "reading_statistic" : variant == 3 || variant == 4 ? "user" : null,
                variant == 4);
    }

    /** For adapters that number their variants otherwise: table null throws when first used. */
    protected v_2(RoomDatabase database, int variant, String table, boolean update) {
        super(database);
        this.database = database;
        this.variant = variant;
        this.table = table;
        this.update = update;
    }

    @Override
    protected String createQuery() {
        // A null table throws here, when the statement is first built, and the message names the
        // variant.
        String name = b_2.table("delete or update", variant, table);
        keys = b_2.columns(database, name, true);
        StringBuilder where = new StringBuilder();
        for (String key : keys) {
            where.append(where.length() == 0 ? "" : " AND ").append('`').append(key).append("` = ?");
        }
        if (!update) {
            // For example, variant 2 gives DELETE FROM `reading_statistic` WHERE `chapterId` = ?
            // AND `bookId` = ?, with the keys in column order.
            return "DELETE FROM `" + name + "` WHERE " + where;
        }
        columns = b_2.columns(database, name, false);
        StringBuilder set = new StringBuilder();
        for (String column : columns) {
            set.append(set.length() == 0 ? "" : ",").append('`').append(column).append("` = ?");
        }
        return "UPDATE OR ABORT `" + name + "` SET " + set + " WHERE " + where;
    }

    @Override
    protected void bind(SupportSQLiteStatement statement, Object entity) {
        int index = 1;
        // update never changes, so columns was filled by createQuery whenever this reads it.
        if (update) {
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
}
