package util

import android.content.res.Resources
import android.view.View
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.Observable

/** View helpers of the store screens: clicks of a view as a stream, dp to pixels. */
object ViewUtils {
    @JvmStatic
    fun clicks(view: View): Observable<Unit> = view.clicks()

    @JvmStatic
    fun dpToPx(dp: Int): Float = dp * Resources.getSystem().displayMetrics.density
}
