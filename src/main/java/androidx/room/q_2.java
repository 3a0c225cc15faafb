package androidx.room;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/** Shrunk InvalidationTracker(database, shadowTablesMap, viewTables, tableNames). */
public class q_2 extends InvalidationTracker {
    public q_2(v_2 database, Map<String, String> shadowTablesMap, Map<String, ? extends Set<String>> viewTables,
            String... tableNames) {
        super(database, shadowTablesMap, new HashMap<String, Set<String>>(viewTables), tableNames);
    }
}
