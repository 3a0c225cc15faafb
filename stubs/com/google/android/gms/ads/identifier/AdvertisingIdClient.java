// Stand-in for Google Play services' ads identifier (play-services-ads-identifier), not on the
// build's classpath. Only the members the app calls; no advertising id is available here.
package com.google.android.gms.ads.identifier;

import android.content.Context;

public final class AdvertisingIdClient {

    public static final class Info {
        /** Null: the stand-in has no advertising id to give. */
        public String getId() {
            return null;
        }

        /** True: without an advertising id, ad tracking counts as limited. */
        public boolean isLimitAdTrackingEnabled() {
            return true;
        }
    }

    public static Info getAdvertisingIdInfo(Context context) {
        return new Info();
    }
}
