// Stand-in for a shrunk internal of Google Play services ads (play-services-ads, not served here).
package com.google.android.gms.internal.ads;

/** Hears media source events of the ads video player. */
public interface f21 {
    void b(int index, b21 mediaId, t11 loadInfo, y11 mediaData);

    void c(int index, b21 mediaId, t11 loadInfo, y11 mediaData);

    void d(int index, b21 mediaId, t11 loadInfo, y11 mediaData);

    void f(int index, b21 mediaId, y11 mediaData);

    void g(int index, b21 mediaId, t11 loadInfo, y11 mediaData, java.io.IOException error, boolean errorFlag);
}
