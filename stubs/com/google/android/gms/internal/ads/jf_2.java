// Stand-in for a shrunk internal of Google Play services ads (play-services-ads, not served here).
package com.google.android.gms.internal.ads;

/** The pending native ad requests: [j] the shared table, a(id, entry) stores one. */
public class jf_2 {
    public static final jf_2 j = new jf_2();
    private final java.util.Map<String, Object> entries = new java.util.concurrent.ConcurrentHashMap<>();

    public void a(String id, Object entry) {
        entries.put(id, entry);
    }
}
