// Stand-in for a shrunk internal of Firebase Crashlytics (not served here). Task helpers: [a] the executor that waits run on, [a(Task)] waits for a task.
package com.google.firebase.crashlytics.internal.common;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public final class w_2 {
    public static final ExecutorService a = Executors.newCachedThreadPool();

    private w_2() {
    }

    /** Waits up to four seconds for the task and returns its result. */
    public static <T> T a(Task<T> task) throws Exception {
        return Tasks.await(task, 4, TimeUnit.SECONDS);
    }
}
