// Stand-in for a shrunk internal of Firebase Crashlytics (not served here).
package callbacks;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** The step after report collection is allowed: sends the stored reports, none are kept here. */
public class TaskCallback implements SuccessContinuation<Object, Object> {
    public final Object owner;
    public final int kind;

    public TaskCallback(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Task<Object> then(Object result) {
        return Tasks.forResult(null);
    }
}
