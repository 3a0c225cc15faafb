// Stand-in for a shrunk internal of Firebase Crashlytics (not served here). The crash controller: [e] its workers, [g_3] the files,
// [m] the report store, [q] the unsent-reports answer, [b] the data-collection arbiter.
package com.google.firebase.crashlytics.internal.common;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import java.io.File;
import java.io.FilenameFilter;
import java.util.concurrent.Executor;

public class k_2 {
    /** Native crash marker files. */
    public static final FilenameFilter r = (dir, name) -> name.startsWith(".ae");

    public final Workers e;
    public final Files g_3 = new Files();
    public final Reports m = new Reports();
    public final Answer q = new Answer();
    public final Arbiter b = new Arbiter();

    public k_2(Executor executor) {
        this.e = new Workers(executor);
    }

    /** Checks for stored reports: none are kept here. */
    public static Task<Object> a(k_2 controller) {
        return Tasks.forResult(null);
    }

    public static class Workers {
        public final com.google.firebase.crashlytics.internal.concurrency.b_2 a;
        public final Executor a_4;

        public Workers(Executor executor) {
            this.a = new com.google.firebase.crashlytics.internal.concurrency.b_2(executor);
            this.a_4 = executor;
        }
    }

    public static class Files {
        /** The directory the marker files are kept in. */
        public Object c;
    }

    public static class Reports {
        /** The report persistence. */
        public Object c;

        /** Sends the stored reports: nothing is sent. */
        public Task<Object> x(Object settings, Executor executor) {
            return Tasks.forResult(null);
        }
    }

    /** The answer to whether unsent reports are sent; [d] gives it. */
    public static class Answer extends TaskCompletionSource<Object> {
        public void d(Object value) {
            trySetResult(value);
        }
    }

    public static class Arbiter {
        public Object dataCollectionTask;
    }
}
