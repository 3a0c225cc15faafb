package threads

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

/** The scheduler background tasks run on. */
object RxSchedulers {
    @JvmStatic
    val worker: Scheduler get() = Schedulers.io()
}
