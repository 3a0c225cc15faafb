package com.google.android.material.internal;

import android.graphics.Typeface;

/** Shrunk CollapsingTextHelper calls: m sets the collapsed typeface, i recalculates. */
public final class b_2 {
    public final CollapsingTextHelper a;

    public b_2(CollapsingTextHelper helper) {
        a = helper;
    }

    /** True when the typeface was taken. */
    public boolean m(Typeface typeface) {
        a.setCollapsedTypeface(typeface);
        return true;
    }

    public void i(boolean force) {
        a.recalculate(force);
    }
}
