// Stands for a shrunk Google Mobile Ads (play-services-ads, not served) internal interface; none of its members are called.
package com.google.android.gms.internal.ads;

public interface wf0 {
}
