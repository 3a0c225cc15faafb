// Stand-in for a shrunk internal of Google Play services ads (play-services-ads, not served here).
package com.google.android.gms.internal.ads;

/** An adapter that shows a loaded ad: a(flag, context, callback). */
public interface vx {
    void a(boolean flag, android.content.Context context, iv callback);
}
