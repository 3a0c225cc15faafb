// Stands for a shrunk Google Mobile Ads (play-services-ads, not served) internal: an ad event.
package com.google.android.gms.internal.ads;

public class zzamp {
}
