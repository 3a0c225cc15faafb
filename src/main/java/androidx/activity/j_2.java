/*
 * Pairs an arbitrary object with a ViewModelStore; both fields start null.
 */
package androidx.activity;

import androidx.lifecycle.ViewModelStore;

public final class j_2 {
    public Object a;
    public ViewModelStore b;
}
