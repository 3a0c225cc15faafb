// Stand-in for a shrunk internal of Google Play services measurement (not served here).
package com.google.android.gms.internal.measurement;

/** An entry handed to a [b0_2]. */
public class n_2 {
}
