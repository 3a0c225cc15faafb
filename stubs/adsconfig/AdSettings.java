// Stand-in for a shrunk internal of Google Play services ads (play-services-ads, not served here).
package adsconfig;

/** The ads settings: [shared] the one instance, [flags] its flag table, lookup(flag) a flag's value (its default here). */
public final class AdSettings {
    public static final AdSettings shared = new AdSettings();
    public final Flags flags = new Flags();

    public static final class Flags {
        public Object lookup(com.google.android.gms.internal.ads.tb flag) {
            return flag.a;
        }
    }
}
