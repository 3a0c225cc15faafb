// Stands for a shrunk Google Mobile Ads (play-services-ads, not served) internal: the listener of a config answer.
package com.google.android.gms.internal.ads;

public interface qg_2 {
}
