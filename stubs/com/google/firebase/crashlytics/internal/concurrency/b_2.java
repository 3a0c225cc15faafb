// Stand-in for a shrunk internal of Firebase Crashlytics (not served here). A worker that runs submitted tasks one after another:
// [c] is the tail of the chain, extended while holding [b], run on [a].
package com.google.firebase.crashlytics.internal.concurrency;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.concurrent.Executor;

public class b_2 {
    public final Executor a;
    public final Object b = new Object();
    public Task<Object> c = Tasks.forResult(null);

    public b_2(Executor executor) {
        this.a = executor;
    }
}
