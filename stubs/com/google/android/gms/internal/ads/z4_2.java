// Stand-in for a shrunk internal of Google Play services ads (play-services-ads, not served here).
package com.google.android.gms.internal.ads;

/** The ads HTTP stack log: [a] whether it logs, a/b log a formatted message. */
public final class z4_2 {
    public static boolean a = false;

    public static void a(String format, Object... args) {
        android.util.Log.v("Volley", String.format(format, args));
    }

    public static void b(String format, Object... args) {
        android.util.Log.d("Volley", String.format(format, args));
    }
}
