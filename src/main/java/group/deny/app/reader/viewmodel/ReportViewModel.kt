package group.deny.app.reader.viewmodel

import androidx.credentials.v_2
import com.bumptech.glide.load.engine.bitmap_recycle.DisposingViewModel
import com.elritix.data.BookDataRepository
import com.evbetor.app.domain.ComponentResource
import sc.ErrorInfo
import com.evbetor.app.domain.GenreLoadingFinished
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.Calendar

/**
 * The reader's reading-mission report: load() reports today's reading of the signed-in user and
 * reportResult gives the server's answer (next report time, finished missions, reminder text), or
 * the error. A guest reports nothing.
 */
class ReportViewModel(val repository: BookDataRepository) : DisposingViewModel(3) {

    val reportResult: PublishSubject<Any> = PublishSubject.create()

    fun load() {
        val userId = v_2.H()
        if (userId <= 0) return
        val start = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        val today = (start.timeInMillis / 1000L).toInt()
        b(
            @Suppress("UNCHECKED_CAST")
            (repository.reportReadingTime(userId, today, false) as io.reactivex.Single<Any>)
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { report: Any -> reportResult.onNext(ComponentResource(GenreLoadingFinished, report)) },
                    { error: Throwable -> reportResult.onNext(ComponentResource<Any>(ErrorInfo(-1, error.message ?: ""), null)) },
                )
        )
    }
}
