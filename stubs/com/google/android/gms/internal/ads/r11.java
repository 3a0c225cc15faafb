// Stand-in for a shrunk internal of Google Play services ads (play-services-ads, not served here).
package com.google.android.gms.internal.ads;

/** A composite media source: v maps a child time, w maps a child period id, u notes a child; [c] and [d] hold the dispatch owners in [b]. */
public class r11 {
    public static class Owner {
        public Object b;
    }

    public final Owner c = new Owner();
    public final Owner d = new Owner();

    public long v(int childId, long timeUs) {
        return timeUs;
    }

    public b21 w(int childId, b21 mediaId) {
        return mediaId;
    }

    public void u(int childId) {
    }
}
