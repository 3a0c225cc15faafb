package s7

import android.widget.TextView
import io.reactivex.Observable

/** Text-change streams of text views ([u]); instances only stand as a type. */
class TextViewChanges {
    companion object {
        @JvmStatic
        fun u(view: TextView): Observable<CharSequence> = binding.TextViewObservables.textChanges(view)
    }
}
