/*
 * Exposes RxJava's computation scheduler as a constant.
 */
package schedulers;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/** Holds RxJava's shared computation scheduler. */
public final class ComputationHolder {
    /**
     * Schedulers.computation() returns RxJava's shared instance, read once when this class loads.
     */
    public static final Scheduler DEFAULT = Schedulers.computation();

    private ComputationHolder() {
    }
}
