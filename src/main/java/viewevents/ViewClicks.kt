package viewevents

import android.view.View
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.Observable

/** Clicks on a view as a stream. */
object ViewClicks {
    @JvmStatic
    fun clicks(view: View): Observable<Unit> = view.clicks()
}
