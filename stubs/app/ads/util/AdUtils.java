// Stand-in for Google Mobile Ads (play-services-ads, not served here): no ads are shown.
package app.ads.util;

import android.content.Context;
import android.content.Intent;

/** Ad helpers: startActivity starts the intent. */
public final class AdUtils {
    public static void startActivity(Context context, Intent intent) {
        context.startActivity(intent);
    }
}
