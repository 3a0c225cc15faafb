/*
 * Sets the locale and font scale of each activity's base context before it attaches. The default
 * locale's script, then its country, decides between Simplified and Traditional Chinese, and any
 * other locale ends up Traditional. attachBaseContext is final, so subclasses cannot bypass it.
 */
package com.evbetor.app

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.evbetor.app.data.AppSettings
import java.util.Locale

abstract class BaseConfigActivity : AppCompatActivity() {
    final override fun attachBaseContext(context: Context) {
        var context = context
        val config = context.resources.configuration

        val country = Locale.getDefault().country
        // A default of zh-Hant-HK gives "hant"; with no script, the country decides, so "SG" gives
        // Simplified.
        val locale = Locale.getDefault().script.lowercase(Locale.getDefault())
        val currentLang = when {
            locale == "hant" -> Locale.TRADITIONAL_CHINESE
            locale == "hans" -> Locale.SIMPLIFIED_CHINESE
            country == "CN" || country == "MY" || country == "SG" -> Locale.SIMPLIFIED_CHINESE
            country == "TW" || country == "MO" || country == "HK" -> Locale.TRADITIONAL_CHINESE
            else -> Locale.getDefault()
        }

        if (currentLang == Locale.SIMPLIFIED_CHINESE) {
            config.setLocale(Locale.SIMPLIFIED_CHINESE)
        } else {
            if (currentLang == Locale.TRADITIONAL_CHINESE) {
                config.setLocale(Locale.TRADITIONAL_CHINESE)
            } else {
                config.setLocale(Locale.TRADITIONAL_CHINESE)
            }
        }

        // Defaults to true when unset. The system scale is then kept within 1.0 to 1.6: 2.0
        // becomes 1.6 and 0.85 becomes 1.0; otherwise it is fixed at 1.0.
        if (AppSettings.mPreferences.getBoolean("settings_system_font", true)) {
            val scale = config.fontScale
            config.fontScale = if (scale > 1.6f) {
                1.6f
            } else if (scale < 1f) {
                1f
            } else {
                scale
            }
            context = context.createConfigurationContext(config)
        } else {
            config.fontScale = 1.0f
            context = context.createConfigurationContext(config)
        }

        super.attachBaseContext(context)
    }
}
