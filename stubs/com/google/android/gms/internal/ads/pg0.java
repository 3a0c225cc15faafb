// Stands for a shrunk Google Mobile Ads (play-services-ads, not served) internal: an overlay event, [a] its code and [b] its session token.
package com.google.android.gms.internal.ads;

public class pg0 {
    public final int a;
    public final String b;

    public pg0(int code, String sessionToken) {
        this.a = code;
        this.b = sessionToken;
    }
}
