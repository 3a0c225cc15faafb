// Stands for a shrunk Google Mobile Ads (play-services-ads, not served) internal: the flag table; every flag here is off.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class xb_2 {
    public static final tb j1 = new tb(false);
    public static final tb z9 = new tb(false);
    public static final tb x7 = new tb(false);
    public static final tb p9 = new tb(false);
    public static final tb q9 = new tb(false);

    private xb_2() {
    }

    /** Loads the flags for the context: the defaults are kept. */
    public static void a(Context context) {
    }
}
