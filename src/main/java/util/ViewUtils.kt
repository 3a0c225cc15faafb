package util

import android.content.res.Resources
import android.view.View
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.Observable

/** View helpers: click streams and dp sizes. */
object ViewUtils {
    /** The view's clicks. */
    @JvmStatic
    fun clicks(view: View): Observable<Unit> = view.clicks()

    /** This many dp in pixels on the current display. */
    @JvmStatic
    fun dpToPx(dp: Int): Float = dp * Resources.getSystem().displayMetrics.density
}
