package androidx.room;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import androidx.sqlite.db.SupportSQLiteStatement;

/** Shrunk InvalidationTracker(database, shadowTablesMap, viewTables, tableNames). */
public class q_2 extends InvalidationTracker {
    public q_2(v_2 database, Map<String, String> shadowTablesMap, Map<String, ? extends Set<String>> viewTables,
            String... tableNames) {
        super(database, shadowTablesMap, new HashMap<String, Set<String>>(viewTables), tableNames);
    }

    /** The tracker's database. */
    public v_2 getA() {
        return (v_2) getDatabase$room_runtime_release();
    }

    /** The statement that clears the invalidated flags, compiled when the database opened. */
    public SupportSQLiteStatement getH() {
        return getCleanupStatement$room_runtime_release();
    }
}
