// Stand-in for a shrunk internal of Google Play services ads (play-services-ads, not served here).
package com.google.android.gms.internal.ads;

/** An ad status log entry: [a] its parameters, a(key, value) adds one, e(info) adds the request's. */
public class sd0 {
    public final java.util.Map<String, String> a = new java.util.HashMap<>();

    public static sd0 b(String action) {
        sd0 entry = new sd0();
        entry.a.put("action", action);
        return entry;
    }

    public void e(dc0 requestInfo) {
        a.put("gqi", requestInfo.b);
    }

    public void a(String key, String value) {
        a.put(key, value);
    }
}
