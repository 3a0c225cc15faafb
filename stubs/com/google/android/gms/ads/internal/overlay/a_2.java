// Stands for Google Mobile Ads' ad overlay (com.google.android.gms.ads.internal.overlay, shrunk name a_2),
// which is not served: c() closes the overlay.
package com.google.android.gms.ads.internal.overlay;

public interface a_2 {
    void c();
}
