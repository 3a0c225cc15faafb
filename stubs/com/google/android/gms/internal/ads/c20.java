// Stand-in for a shrunk internal of Google Play services ads (play-services-ads, not served here).
package com.google.android.gms.internal.ads;

/** The ads event logger: a() starts an entry. */
public class c20 {
    public static class Entry {
        public final java.util.concurrent.ConcurrentHashMap<Object, Object> b = new java.util.concurrent.ConcurrentHashMap<>();

        public void m(bc0 adapterConfig) {
        }

        public void k(String key, String value) {
            b.put(key, value);
        }

        /** Sends the entry: no ads here, nothing is sent. */
        public void s() {
        }
    }

    public Entry a() {
        return new Entry();
    }
}
