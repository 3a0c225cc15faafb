// Stands for a shrunk measurement (not served) internal: the binder wrapping an event listener a.
package com.google.android.gms.internal.measurement;

import android.os.Binder;

public class a1_2 extends Binder {
    public final Object a;

    public a1_2(Object listener) {
        this.a = listener;
    }
}
