// Stands for a shrunk Google Mobile Ads (play-services-ads, not served) internal: a cache whose entries expire after a duration in the given unit.
package com.google.android.gms.internal.ads;

import java.util.concurrent.TimeUnit;

public class fx0 {
    public final Object a;
    public final TimeUnit b;

    public fx0(Object duration, TimeUnit unit) {
        this.a = duration;
        this.b = unit;
    }
}
