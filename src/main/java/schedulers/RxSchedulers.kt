/*
 * Gives three names for the same io scheduler.
 */
package schedulers

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

/** The schedulers for background work. */
object RxSchedulers {
    /**
     * Both properties are read afresh on each access and return Schedulers.io().
     */
    @JvmStatic
    val background: Scheduler get() = Schedulers.io()

    @JvmStatic
    val io: Scheduler get() = Schedulers.io()

    /**
     * The function form lets Java callers write RxSchedulers.io().
     */
    @JvmStatic
    fun io(): Scheduler = Schedulers.io()
}
