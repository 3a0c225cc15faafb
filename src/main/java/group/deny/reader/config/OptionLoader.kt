/*
 * Builds a default OptionConfig sized from the system display metrics, with a language picked from
 * the default locale. It also saves a few of the settings to the private "reader_option"
 * preferences. Because every default differs from the initial 0, the returned config already has
 * bit 2 pending.
 */
package group.deny.reader.config

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import android.util.TypedValue
import group.deny.app.reader.ReaderActivity
import java.util.Locale

/**
 * 位置: group.deny.reader.config.OptionLoader
 */
object OptionLoader {
  var option: OptionConfig? = null

  fun create(theme: ThemeConfig): OptionConfig {
    return OptionConfig(theme).also {
      it.primaryFontSize = (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18f, Resources.getSystem().displayMetrics) + 0.5F).toInt()
      // Adding 0.5 before toInt rounds to the nearest pixel instead of truncating. For example,
      // 12sp at a scaled density of 2.625 gives 31.5 + 0.5 = 32.
      it.secondaryFontSize = (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12f, Resources.getSystem().displayMetrics) + 0.5F).toInt()
      it.marginTop = 8f.dpToPx().toInt()
      it.marginStart = 16f.dpToPx().toInt()
      it.marginEnd = 16f.dpToPx().toInt()
      it.marginBottom = 8f.dpToPx().toInt()
      it.lineSpaceExtra = 12f.dpToPx().toInt()
      it.paragraphSpaceExtra = 8f.dpToPx().toInt()
      it.headerMarginTop = 32f.dpToPx().toInt()
      it.headerMarginBottom = 32f.dpToPx().toInt()
      it.marginTopExtra = 24f.dpToPx().toInt()
      it.indent = true
      it.justify = true
      return it.apply {
        val country = Locale.getDefault().country
        val language = Locale.getDefault().language
        // English and Spanish are chosen by language alone. Every other language maps to Chinese:
        // zh_CN for country CN, MY or SG, and zh_TW otherwise, so fr-FR yields zh_TW.
        val option = when (language) {
          "en" -> OptionConfig.LANG.en_US
          "es" -> OptionConfig.LANG.es_ES
          else -> when (country) {
            "CN", "MY", "SG" -> OptionConfig.LANG.zh_CN
            else -> OptionConfig.LANG.zh_TW
          }
        }
        // When the locale maps to zh_CN, which is already the default, setLang returns early and
        // bit 4 stays clear.
        setLang(option)
      }
    }
  }

  fun Float.dpToPx(): Float {
    // Uses the system display metrics, not the activity's, and adds 0.5 so that callers rounding
    // with toInt get the nearest pixel.
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this, Resources.getSystem().displayMetrics) + 0.5f
  }

  fun getPreferences(activity: ReaderActivity): SharedPreferences {
    return activity.getSharedPreferences("reader_option", Context.MODE_PRIVATE)
  }

  fun savePreferences(context: ReaderActivity, option: OptionConfig) {
    val preferences = getPreferences(context)
    val save: (SharedPreferences.Editor) -> Unit = { editor ->
      editor.putInt("primary_font_size", option.primaryFontSize)
      editor.putInt("line_space_extra", option.lineSpaceExtra)
      editor.putString("theme_id", option.theme.name)
    }
    val editor = preferences.edit()
    save(editor)
    // apply updates the in-memory preferences at once and writes to disk in the background. Only
    // font size, line spacing and theme name are stored.
    editor.apply()
  }
}
