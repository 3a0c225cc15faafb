// Stands for a shrunk Google Mobile Ads (play-services-ads, not served) internal interface:
// a source of the banner signals future.
package com.google.android.gms.internal.ads;

import com.google.common.util.concurrent.ListenableFuture;

public interface mk0 {
    ListenableFuture<?> zza();
}
