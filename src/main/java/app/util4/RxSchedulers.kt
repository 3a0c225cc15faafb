package app.util4

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

/** The scheduler background tasks run on. */
object RxSchedulers {
    @JvmStatic
    val workerScheduler: Scheduler get() = Schedulers.io()
}
