/*
 * Runs target as a Callable once the previous task finishes, passing a returned Task straight on
 * and wrapping any other result in a finished task.
 */
package aa;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.concurrent.Callable;

/** Continuation that runs [target] once the previous task is done; kind 5 calls a Callable. */
public class CallableContinuation implements Continuation<Object, Task<Object>> {
    public final Object target;
    public final int kind;

    public CallableContinuation(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @SuppressWarnings("unchecked")
    @Override public Task<Object> then(Task<Object> previous) throws Exception {
        // The previous task's result is never read; an exception thrown here fails the returned
        // chain.
        Object result = ((Callable<Object>) target).call();
        // If call returns "x", the chain gets Tasks.forResult("x").
        return result instanceof Task ? (Task<Object>) result : Tasks.forResult(result);
    }
}
