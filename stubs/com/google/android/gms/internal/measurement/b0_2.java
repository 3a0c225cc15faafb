// Stand-in for a shrunk internal of Google Play services measurement (not served here).
package com.google.android.gms.internal.measurement;

/** Adds an entry to a set: [d]. */
public interface b0_2 {
    com.google.android.gms.internal.ads.hm d(n_2 entry);
}
