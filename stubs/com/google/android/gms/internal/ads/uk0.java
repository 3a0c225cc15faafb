// Stand-in for a callback interface of the Google Mobile Ads SDK internals (com.google.android.gms:play-services-ads-lite), not served here.
package com.google.android.gms.internal.ads;

/** Future callback: b on success, i on failure. */
public interface uk0 {
    void b(Object result);

    void i(Throwable t);
}
