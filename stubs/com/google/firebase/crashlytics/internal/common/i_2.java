// Stand-in for a shrunk internal of Firebase Crashlytics (not served here). The job that writes one uncaught crash: [e] its controller.
package com.google.firebase.crashlytics.internal.common;

import com.google.android.gms.tasks.Tasks;
import java.util.concurrent.Callable;

public class i_2 implements Callable<Object> {
    public final k_2 e;
    public final long a;
    public final Throwable b;
    public final Thread c;
    public final com.google.firebase.crashlytics.internal.settings.b_2 d;

    public i_2(k_2 controller, long timeMillis, Throwable e, Thread thread,
               com.google.firebase.crashlytics.internal.settings.b_2 settings) {
        this.e = controller;
        this.a = timeMillis;
        this.b = e;
        this.c = thread;
        this.d = settings;
    }

    /** Nothing is written: the report is dropped. */
    @Override public Object call() {
        return Tasks.forResult(null);
    }
}
