package rx

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers

/** The main-thread scheduler results are observed on. */
object RxSchedulers {
    @JvmStatic
    val scheduler: Scheduler get() = AndroidSchedulers.mainThread()
}
