// Stand-in for a shrunk internal of Google Play services measurement (not served here): every flag keeps its default.
package com.google.android.gms.internal.measurement;

/** A flag group's supplier: get() gives the group (present). */
public final class FlagSupplier {
    public Object get() {
        return this;
    }
}
