// Stands for a shrunk Google Mobile Ads (play-services-ads, not served) internal: one server-side flag with its default value.
package com.google.android.gms.internal.ads;

public class tb {
    public final Object a;

    public tb(Object defaultValue) {
        this.a = defaultValue;
    }
}
