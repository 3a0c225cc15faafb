// Stand-in for a shrunk internal of Google Play services measurement (not served here): every flag keeps its default.
package com.google.android.gms.internal.measurement;

public final class j7 {
    public static final Flag b = new Flag(false);
}
