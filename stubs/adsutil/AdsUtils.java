// Stand-in for a shrunk internal of Google Play services ads (play-services-ads, not served here).
package adsutil;

import android.content.Context;

/** Ad link helpers. */
public final class AdsUtils {
    public static Object defaultHandler = new Object();

    /** Opens an ad's link: no ads here, nothing opens. */
    public static void handleLink(Context context, String url, String extra) {
    }
}
