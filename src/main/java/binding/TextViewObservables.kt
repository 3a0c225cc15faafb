package binding

import android.widget.TextView
import com.jakewharton.rxbinding3.widget.textChanges
import io.reactivex.Observable

/** Text changes of a text view as a stream, starting with its current text. */
object TextViewObservables {
    @JvmStatic
    fun textChanges(view: TextView): Observable<CharSequence> = view.textChanges()
}
