package i.m.a.c.e.m.v

import android.content.Context
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.evbetor.app.util.AppUtils
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.textChanges
import com.jeremyliao.liveeventbus.LiveEventBus
import com.luhuiguo.chinese.Converter
import io.reactivex.Observable
import util.StringUtils

/**
 * App helpers the shrinker merged under one name: text in the chosen script, toasts, sizes,
 * click and text streams of views, and event-bus lookups.
 */
object AppHelpers {

    /** The text in the script of the chosen language. */
    @JvmStatic
    fun K2(text: String?): String = StringUtils.convert(text)

    @JvmStatic
    fun T1(text: String?): String = StringUtils.convert(text)

    /** The text in simplified characters. */
    @JvmStatic
    fun M2(text: String?): String = if (text == null) "" else Converter.SIMPLIFIED.convert(text)

    /** The text in traditional characters. */
    @JvmStatic
    fun N2(text: String?): String = if (text == null) "" else Converter.TRADITIONAL.convert(text)

    /** Shows the message in a short toast. */
    @JvmStatic
    fun P1(context: Context?, message: String?) {
        if (context == null) return
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun l(a: Any?, b: Any?): Boolean = a == b

    /** dp to pixels. */
    @JvmStatic
    fun i(dp: Int): Int = AppUtils.dpToPx(dp)

    /** A word count as short text (1.2K). */
    @JvmStatic
    fun L1(count: Int): String = AppUtils.formatWordCount(count)

    /** Shows or hides the soft keyboard for the view. */
    @JvmStatic
    fun H1(view: View, show: Boolean) = AppUtils.toggleSoftInput(view, show)

    /** The view's clicks. */
    @JvmStatic
    fun C(view: View): Observable<Unit> = view.clicks()

    /** The text view's text, now and on every change. */
    @JvmStatic
    fun g(view: TextView): Observable<CharSequence> = view.textChanges()

    /** Each pull-to-refresh of the layout. */
    @JvmStatic
    fun A1(layout: SwipeRefreshLayout): Observable<Unit> =
        Observable.create { emitter -> layout.setOnRefreshListener { emitter.onNext(Unit) } }

    @JvmStatic
    fun Z0(sku: String): List<String> = listOf(sku)

    /** The event-bus channel of the key. */
    @JvmStatic
    fun <T> Z(key: String, type: Class<T>): com.jeremyliao.liveeventbus.core.Observable<T> =
        LiveEventBus.get(key, type)
}
