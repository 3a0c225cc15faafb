// Stand-in for the Google Mobile Ads SDK's internal singleton (com.google.android.gms:play-services-ads-lite), not served here.
package f6;

import android.util.Log;

public final class h_2 {
    public static final h_2 A = new h_2();

    public final Reporter g = new Reporter();

    /** Reports an exception with the place it happened. */
    public static final class Reporter {
        public void g(String where, Throwable t) {
            Log.w("Ads", where, t);
        }
    }
}
