// Stand-in for a shrunk internal of Google Play services measurement (not served here): every flag keeps its default.
package com.google.android.gms.internal.measurement;

public final class t8_2 {
    public static final Flag b = new Flag(0L);
}
