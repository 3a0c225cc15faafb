package androidx.activity;

import androidx.lifecycle.x1_2;

/**
 * Plain mutable holder; both fields stay null until assigned.
 */
public final class j_2 {
    public Object a;
    public x1_2 b;
}
