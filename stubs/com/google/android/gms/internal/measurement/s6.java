// Stand-in for a shrunk internal of Google Play services measurement (not served here): every flag keeps its default.
package com.google.android.gms.internal.measurement;

public final class s6 {
    public static final Flag S = new Flag(0L);
    public static final Flag c0 = new Flag(null);
    public static final Flag B = new Flag(0L);
    public static final Flag w = new Flag(0L);
    public static final Flag y = new Flag(0L);
    public static final Flag m = new Flag(0L);
}
