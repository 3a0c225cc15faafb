// Stand-in for Google Mobile Ads (play-services-ads, not served here): no ads are shown.
package app.ads.overlay;

import android.content.Context;

/** Opens an ad's overlay: no ads here, nothing opens. */
public final class OverlayLauncher {
    public static boolean launch(Context context, Object launcherInfo, Object overlayCallback, Object extra) {
        return false;
    }
}
