// Stand-in for the Google Mobile Ads SDK's internal signal reporter (com.google.android.gms:play-services-ads-lite), not served here.
package qc;

import android.util.Pair;

public final class b_2 {
    private b_2() {
    }

    /** Reports an event with its key-value pairs; nothing is sent here. */
    @SafeVarargs
    public static void r(Object logger, Object params, String event, Pair<String, String>... pairs) {
    }
}
