package com.google.common.reflect;

/** Shrunk Types flag: a is true when the platform's type variables compare equal by bounds. */
public final class v_2 {
    public static final boolean a = true;

    private v_2() {
    }
}
