// Stand-in for a shrunk internal of Google Play services measurement (not served here): every flag keeps its default.
package com.google.android.gms.measurement.internal;

/** Reads one flag value. */
public interface a0_2 {
    Object zza();
}
