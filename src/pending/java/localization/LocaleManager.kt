package localization

import android.content.Context
import java.util.Locale

/** Applies a chosen locale to a context's resources. */
class LocaleManager {
    private var locale: Locale = Locale.getDefault()

    fun setLocale(locale: Locale, context: Context) {
        this.locale = locale
    }

    @Suppress("DEPRECATION")
    fun update(context: Context) {
        Locale.setDefault(locale)
        val resources = context.resources
        val config = resources.configuration
        config.setLocale(locale)
        resources.updateConfiguration(config, resources.displayMetrics)
    }
}
