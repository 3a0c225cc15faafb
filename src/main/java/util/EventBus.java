package util;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteDatabase;

/** Schema helper of the database migrations. */
public final class EventBus {
    private EventBus() {
    }

    /** Whether the book table already has the named column (the columns the last step adds). */
    public static boolean hasColumn(SupportSQLiteDatabase database, String column) {
        Cursor cursor = database.query("PRAGMA table_info(`book`)");
        try {
            int nameIndex = cursor.getColumnIndexOrThrow("name");
            while (cursor.moveToNext()) {
                if (column.equals(cursor.getString(nameIndex))) {
                    return true;
                }
            }
            return false;
        } finally {
            cursor.close();
        }
    }
}
