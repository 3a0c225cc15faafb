package schedulers;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/** Holds RxJava's shared io scheduler. */
public final class IoHolder {
    public static final Scheduler DEFAULT = Schedulers.io();

    private IoHolder() {
    }
}
