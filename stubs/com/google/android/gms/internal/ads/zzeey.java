// Stand-in for a shrunk internal of Google Play services ads (play-services-ads, not served here).
package com.google.android.gms.internal.ads;

/** An ad SDK error: zzb() gives its info, whose [a] is the code. */
public class zzeey extends Exception {
    public static class Info {
        public int a;
    }

    private final Info info = new Info();

    public Info zzb() {
        return info;
    }
}
