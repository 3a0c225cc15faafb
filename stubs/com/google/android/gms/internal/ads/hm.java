// Stands for a shrunk Google Mobile Ads (play-services-ads, not served) internal: a settings builder;
// c() copies it, g(key, entry) sets an entry, d marks the keys set.
package com.google.android.gms.internal.ads;

import java.util.HashMap;

public class hm {
    public final HashMap<String, Object> e = new HashMap<>();
    public final HashMap<String, Boolean> d = new HashMap<>();

    public hm c() {
        hm copy = new hm();
        copy.e.putAll(e);
        copy.d.putAll(d);
        return copy;
    }

    public void g(String key, Object entry) {
        e.put(key, entry);
    }
}
