// Stand-in for a shrunk internal of Google Play services measurement (not served here): every flag keeps its default.
package com.google.android.gms.internal.measurement;

public final class z8_2 {
    public static final Flag j = new Flag(false);
    public static final Flag g = new Flag(false);
}
