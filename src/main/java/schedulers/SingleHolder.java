/*
 * Exposes RxJava's single-thread scheduler as a constant.
 */
package schedulers;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/** Holds RxJava's shared single scheduler. */
public final class SingleHolder {
    /**
     * Work scheduled here runs in order on one shared thread.
     */
    public static final Scheduler DEFAULT = Schedulers.single();

    private SingleHolder() {
    }
}
