// Stands for Google Mobile Ads' internal logger (com.google.android.gms.internal.ads, shrunk name zi_2),
// which is not served: y/r log a message, B logs a message with its exception; A is the log tag.
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class zi_2 {
    public static final String A = "Ads";

    private zi_2() {
    }

    public static void y(String msg) {
        Log.d(A, msg);
    }

    public static void r(String msg) {
        Log.i(A, msg);
    }

    public static void B(String msg, Throwable e) {
        Log.w(A, msg, e);
    }
}
