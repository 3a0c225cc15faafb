/*
 * Exposes RxJava's newThread scheduler as a constant.
 */
package schedulers;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/** Holds RxJava's shared newThread scheduler. */
public final class NewThreadHolder {
    /**
     * Each worker from this scheduler runs on a thread of its own.
     */
    public static final Scheduler DEFAULT = Schedulers.newThread();

    private NewThreadHolder() {
    }
}
