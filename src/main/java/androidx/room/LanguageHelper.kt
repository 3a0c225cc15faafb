package androidx.room

import android.content.Context
import android.widget.TextView
import java.lang.ref.WeakReference
import java.util.Locale

/**
 * Not Room: the app's language helper (shrunk name kept). A screen holds one instance; the views
 * that show string resources are registered with [a] while they are inflated, [e] applies a locale
 * to a context's resources and [d] re-reads the registered texts from that context.
 */
class LanguageHelper(val variant: Int) {

    private val views = ArrayList<Pair<WeakReference<TextView>, Int>>()

    /** Registers a view whose text comes from the string resource [textRes]. */
    fun a(view: TextView, textRes: Int) {
        views.add(WeakReference(view) to textRes)
    }

    /** Starts a new registration, dropping the views of an earlier inflation. */
    fun b() {
        views.clear()
    }

    /** Re-reads the text of every registered view from [context]'s resources. */
    fun d(context: Context) {
        val iterator = views.iterator()
        while (iterator.hasNext()) {
            val (ref, textRes) = iterator.next()
            val view = ref.get()
            if (view == null) {
                iterator.remove()
            } else {
                view.text = context.getString(textRes)
            }
        }
    }

    @JvmName("applyLocale")
    fun e(locale: Locale, context: Context) {
        Companion.e(locale, context)
    }

    companion object {
        /** Makes [locale] the default and the locale of [context]'s resources. */
        @JvmStatic
        @Suppress("DEPRECATION")
        fun e(locale: Locale, context: Context) {
            Locale.setDefault(locale)
            val resources = context.resources
            val configuration = resources.configuration
            configuration.setLocale(locale)
            resources.updateConfiguration(configuration, resources.displayMetrics)
        }
    }
}
