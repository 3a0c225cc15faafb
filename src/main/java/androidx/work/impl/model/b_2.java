package androidx.work.impl.model;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Shrunk EntityInsertionAdapter shared by the DAOs: the variant picks the table, g(entity) inserts
 * (or replaces) one row. The columns are the table's own (PRAGMA table_info) and each is bound from
 * the entity field of the same name, as Room's generated bind methods do.
 */
public final class b_2 extends EntityInsertionAdapter<Object> {
    private final RoomDatabase database;
    private final int variant;
    private List<String> columns;

    public b_2(RoomDatabase database, int variant) {
        super(database);
        this.database = database;
        this.variant = variant;
    }

    /**
     * Shared with h_2 and v_2, so an unmapped variant fails with one message naming the operation
     * and the variant.
     */
    static String table(String kind, int variant, String table) {
        if (table == null) {
            throw new IllegalArgumentException("No table for " + kind + " variant " + variant);
        }
        return table;
    }

    private String table() {
        String table;
        // Any variant not listed, such as 6 or 20, leaves table null and makes the call below
        // throw.
        switch (variant) {
            case 1:
                table = "user_event";
                break;
            case 2:
                table = "user_record";
                break;
            case 3:
                table = "marked_item";
                break;
            case 4:
                table = "comment_like";
                break;
            case 5:
                table = "search_history";
                break;
            case 7:
                table = "subscribe";
                break;
            case 8:
                table = "book";
                break;
            case 9:
                table = "library";
                break;
            case 10:
                table = "book_shelf";
                break;
            case 13:
                table = "payment_order";
                break;
            case 15:
                table = "user";
                break;
            case 17:
                table = "reading_statistic";
                break;
            case 21:
                table = "bookmark";
                break;
            case 22:
                table = "user_action_show_time";
                break;
            default:
                table = null;
        }
        return table("insert", variant, table);
    }

    @Override
    protected String createQuery() {
        String table = table();
        // The columns are read when the statement is compiled, and both the placeholders below and
        // the binding order in bind come from this one list. For example, comment_like has id and
        // like, giving INSERT OR REPLACE INTO `comment_like` (`id`,`like`) VALUES (?,?).
        columns = columns(database, table, false);
        StringBuilder names = new StringBuilder();
        StringBuilder values = new StringBuilder();
        for (String column : columns) {
            names.append(names.length() == 0 ? "" : ",").append('`').append(column).append('`');
            values.append(values.length() == 0 ? "?" : ",?");
        }
        // OR REPLACE means that when a row with the same primary key, or another unique key,
        // already exists, it is deleted and written anew instead of the insert failing.
        return "INSERT OR REPLACE INTO `" + table + "` (" + names + ") VALUES (" + values + ")";
    }

    @Override
    protected void bind(SupportSQLiteStatement statement, Object entity) {
        for (int i = 0; i < columns.size(); i++) {
            // Placeholders are numbered from 1, so the column at list index i binds at i + 1.
            bindValue(statement, i + 1, value(entity, columns.get(i)));
        }
    }

    public void g(Object entity) {
        insert(entity);
    }

    /** The table's column names in order; with keysOnly, only its primary-key columns. */
    static List<String> columns(RoomDatabase database, String table, boolean keysOnly) {
        List<String> names = new ArrayList<>();
        Cursor cursor = database.query("PRAGMA table_info(`" + table + "`)", null);
        try {
            int nameIndex = cursor.getColumnIndexOrThrow("name");
            int pkIndex = cursor.getColumnIndexOrThrow("pk");
            while (cursor.moveToNext()) {
                if (!keysOnly || cursor.getInt(pkIndex) > 0) {
                    names.add(cursor.getString(nameIndex));
                }
            }
        } finally {
            cursor.close();
        }
        return names;
    }

    /** The value of the entity's field named like the column (null when it has none); a cover (BookBadge, Room @Embedded) binds its vert. */
    static Object value(Object entity, String column) {
        // Walks from the runtime class up through its superclasses, so inherited fields are found;
        // the first class declaring the name wins, so a subclass field hides a superclass field of
        // that name.
        for (Class<?> type = entity.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(column);
                field.setAccessible(true);
                Object value = field.get(entity);
                return value instanceof app.model2.BookBadge ? ((app.model2.BookBadge) value).getVert() : value;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        // The book row's vert column is its embedded cover's.
        if (entity instanceof app.model2.BookEntity && "vert".equals(column)) return value(entity, "cover");
        // A library row's owner is its uid column.
        if (entity instanceof app.model2.BookReadRecord && "uid".equals(column)) return value(entity, "userId");
        return null;
    }

    /**
     * Floats and Doubles are tested before the general Number case, so 2.5f binds as the REAL 2.5
     * rather than the INTEGER 2. Booleans bind as 1 or 0, and unknown types bind as their toString
     * text.
     */
    static void bindValue(SupportSQLiteStatement statement, int index, Object value) {
        if (value == null) {
            statement.bindNull(index);
        } else if (value instanceof Boolean) {
            statement.bindLong(index, (Boolean) value ? 1 : 0);
        } else if (value instanceof Float || value instanceof Double) {
            statement.bindDouble(index, ((Number) value).doubleValue());
        } else if (value instanceof Number) {
            statement.bindLong(index, ((Number) value).longValue());
        } else if (value instanceof byte[]) {
            statement.bindBlob(index, (byte[]) value);
        } else {
            statement.bindString(index, value.toString());
        }
    }
}
