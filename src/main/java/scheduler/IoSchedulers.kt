package scheduler

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

/** The I/O scheduler that background work runs on. */
object IoSchedulers {
    @JvmField
    val io: Scheduler = Schedulers.io()
}
