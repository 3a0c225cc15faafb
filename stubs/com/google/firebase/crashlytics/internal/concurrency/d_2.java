// Stands for Crashlytics' shrunk worker checks (Crashlytics can't be had here): b() asserts the
// caller is on a background thread; the stand-in checks nothing.
package com.google.firebase.crashlytics.internal.concurrency;

public final class d_2 {
    private d_2() {
    }

    public static void b() {
    }
}
