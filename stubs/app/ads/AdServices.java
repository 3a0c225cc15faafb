// Stand-in for Google Mobile Ads (play-services-ads, not served here): no ads are shown.
package app.ads;

/** The ads services: [instance] the shared one, with its [overlayLauncher] and [adUtils]. */
public final class AdServices {
    public static final AdServices instance = new AdServices();
    public final Object overlayLauncher = new Object();
    public final Object adUtils = new Object();
}
