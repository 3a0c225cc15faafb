package uf

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

/** The schedulers for background work: io for requests and storage, scheduler for timers. */
object RxSchedulers {
    @JvmStatic
    val io: Scheduler get() = Schedulers.io()

    @JvmStatic
    val defaultScheduler: Scheduler get() = Schedulers.io()

    @JvmStatic
    val scheduler: Scheduler get() = Schedulers.computation()
}
