// Stands for a shrunk Play services internal (not served here): the callback binder a remote call's
// answer comes back on; it completes a, b tells which call it answers.
package com.google.android.gms.internal.appset;

import android.os.Binder;
import com.google.android.gms.tasks.TaskCompletionSource;

public class f extends Binder {
    public final TaskCompletionSource<?> a;
    public final int b;

    public f(TaskCompletionSource<?> source, int kind) {
        this.a = source;
        this.b = kind;
    }
}
