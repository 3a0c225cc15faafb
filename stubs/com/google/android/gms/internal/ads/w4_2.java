// Stands for a shrunk Google Mobile Ads (play-services-ads, not served) internal: a listener told of an ad event.
package com.google.android.gms.internal.ads;

public interface w4_2 {
    void a(zzamp adEvent);
}
