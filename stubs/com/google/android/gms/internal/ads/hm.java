// Stand-in for a shrunk internal of Google Play services ads (play-services-ads, not served here).
package com.google.android.gms.internal.ads;

import java.util.HashMap;
import java.util.Map;

/** A keyed set of entries: [g] puts one, [c] gives a copy, [d] marks the keys a builder set. */
public class hm {
    public final Map<String, Object> entries = new HashMap<>();
    /** The keys set through a builder step, each marked true. */
    public final HashMap<String, Boolean> d = new HashMap<>();

    public void g(String key, Object entry) {
        entries.put(key, entry);
    }

    public hm c() {
        hm copy = new hm();
        copy.entries.putAll(entries);
        copy.d.putAll(d);
        return copy;
    }
}
