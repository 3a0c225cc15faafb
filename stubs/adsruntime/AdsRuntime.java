// Stand-in for a shrunk internal of Google Play services ads (play-services-ads, not served here).
package adsruntime;

/** The ads runtime: [utils] its helpers, [services] its services. */
public final class AdsRuntime {
    public static final AdsRuntime instance = new AdsRuntime();
    public final Object utils = new Object();
    public final Object services = new Object();
}
