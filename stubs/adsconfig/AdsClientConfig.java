// Stand-in for a shrunk internal of Google Play services ads (play-services-ads, not served here).
package adsconfig;

/** The ads client config: [instance] the one instance, [flags] its flag table, read(flag) a flag's value (its default here). */
public final class AdsClientConfig {
    public static final AdsClientConfig instance = new AdsClientConfig();
    public final Flags flags = new Flags();

    public static final class Flags {
        public Object read(com.google.android.gms.internal.ads.tb flag) {
            return flag.a;
        }
    }
}
