// Stand-in for a shrunk internal of Google Play services ads (play-services-ads, not served here).
package com.google.android.gms.internal.ads;

import java.util.HashMap;
import java.util.Map;

/** A keyed set of entries: [g] puts one, [c] gives a copy. */
public class hm {
    public final Map<String, Object> entries = new HashMap<>();

    public void g(String key, Object entry) {
        entries.put(key, entry);
    }

    public hm c() {
        hm copy = new hm();
        copy.entries.putAll(entries);
        return copy;
    }
}
