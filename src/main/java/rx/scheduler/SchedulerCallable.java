/*
 * Returns a scheduler chosen by kind: 0 main thread, 1 computation, 2 io, 3 new thread, and any
 * other value single.
 */
package rx.scheduler;

import java.util.concurrent.Callable;

public final class SchedulerCallable implements Callable<Object> {
    public final int kind;

    public SchedulerCallable(int kind) {
        this.kind = kind;
    }

    @Override
    public Object call() {
        switch (kind) {
            case 0:
                return AndroidSchedulers.MAIN_THREAD;
            case 1:
                return schedulers.ComputationHolder.DEFAULT;
            case 2:
                return schedulers.IoHolder.DEFAULT;
            case 3:
                return schedulers.NewThreadHolder.DEFAULT;
            // Any kind outside 0 to 3, including a negative one, falls through to here.
            default:
                return schedulers.SingleHolder.DEFAULT;
        }
    }
}
