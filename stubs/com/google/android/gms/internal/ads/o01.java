// Stand-in for a shrunk internal of Google Play services ads (play-services-ads, not served here).
package com.google.android.gms.internal.ads;

/** A media event dispatcher for one period [a]; e/c/b/a/d dispatch load started, completed, canceled, format changed and error. */
public class o01 {
    public final Object owner;
    public final b21 a;

    public o01(Object owner, b21 a) {
        this.owner = owner;
        this.a = a;
    }

    public void e(t11 loadInfo, y11 mediaData) {
    }

    public void c(t11 loadInfo, y11 mediaData) {
    }

    public void b(t11 loadInfo, y11 mediaData) {
    }

    public void a(y11 mediaData) {
    }

    public void d(t11 loadInfo, y11 mediaData, java.io.IOException error, boolean errorFlag) {
    }
}
