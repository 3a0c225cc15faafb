package com.evbetor.app.ad

import android.widget.TextView
import io.reactivex.Observable
import io.reactivex.subjects.Subject
import org.json.JSONObject
import util.StringUtils

/** Small helpers of the reader: read-only views of subjects, label script conversion, event JSON. */
object Helpers {
    /** subject.hide(); owner and message name the checked value. */
    @JvmStatic
    fun <T> hide(subject: Subject<T>, owner: Any?, message: String): Observable<T> = subject.hide()

    @JvmStatic
    fun <T> hideSubject(subject: Subject<T>, owner: Any?): Observable<T> = subject.hide()

    /** Rewrites the view's text in the script of the chosen language. */
    @JvmStatic
    fun convertText(view: TextView) {
        view.text = StringUtils.convert(view.text.toString())
    }

    /** A new, empty event object; the two values (named by the labels) must be non-null. */
    @JvmStatic
    fun eventJson(first: Any?, firstName: String, second: Any?, secondName: String): JSONObject {
        requireNotNull(first) { firstName }
        requireNotNull(second) { secondName }
        return JSONObject()
    }

    @JvmStatic
    fun jsonOf(key: String, value: Any?): JSONObject = JSONObject().put(key, value)
}
