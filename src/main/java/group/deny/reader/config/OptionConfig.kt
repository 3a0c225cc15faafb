/*
 * Holds the reader's layout and language settings and reports changes to registered listeners.
 * Assigning a new value to any option declared with option() sets bit 2 in pendingFlags, and
 * setLang sets bit 4. Nothing is delivered until notifyObservers runs, which reports the collected
 * bits once and then clears them.
 */
package group.deny.reader.config

import android.graphics.Typeface
import kotlin.properties.Delegates
import java.util.ArrayList

/**
 * 位置: group.deny.reader.config.OptionConfig
 */
class OptionConfig(theme: ThemeConfig) {
  enum class LANG(val value: String) {
    zh_CN("zh_cn"),
    zh_TW("zh_tw"),
    en_US("en_us"),
    es_ES("es_es")
  }

  var theme = theme
  var onChange: (() -> Unit)? = null
  /**
   * Renames the generated setter on the JVM so it does not clash with the explicit setLang(LANG).
   * Assigning lang directly sets no flag.
   */
  @set:JvmName("assignLang")
  var lang: LANG = LANG.zh_CN
  /**
   * Changes not yet reported: bit 2 for the delegated options and bit 4 for language. For example,
   * a font change after setLang leaves 6.
   */
  var pendingFlags: Int = 0
  var observers: ArrayList<ReaderOptionListener>? = null

  var primaryFontSize by option(0)
  var secondaryFontSize: Int by option(0)
  var marginTop: Int by option(0)
  var marginStart by option(0)
  var marginEnd by option(0)
  var marginBottom by option(0)
  var lineSpaceExtra by option(0)
  var paragraphSpaceExtra by option(0)
  var marginTopExtra by option(0)
  var headerMarginTop by option(0)
  var headerMarginBottom by option(0)
  var indent by option(true)
  var justify by option(true)
  var label = ""
  var typeface: Typeface? by option(null)

  // Change callback handed to the delegated options
  private fun onPropertyChanged(): () -> Unit = {
    pendingFlags = pendingFlags or 2
  }

  // The delegated options: assigning a different value runs onPropertyChanged().
  private fun <T> option(initial: T) =
    Delegates.observable(initial) { _, old, new -> if (old != new) onPropertyChanged().invoke() }

  var restoreTheme = ""

  val language: LANG get() = lang

  // The page layout's view of the options, in pixels.
  fun paddingLeft(): Float = marginStart.toFloat()
  fun paddingRight(): Float = marginEnd.toFloat()
  fun topInset(): Float = marginTopExtra.toFloat()
  fun headerSpacing(): Float = marginTop.toFloat()
  fun footerSpacing(): Float = marginBottom.toFloat()
  fun titleMarginTop(): Float = headerMarginTop.toFloat()
  fun titleMarginBottom(): Float = headerMarginBottom.toFloat()
  fun lineSpacing(): Float = lineSpaceExtra.toFloat()
  fun paragraphSpacing(): Float = paragraphSpaceExtra.toFloat()
  fun isIndentEnabled(): Boolean = indent
  fun isJustified(): Boolean = justify

  fun addListener(listener: ReaderOptionListener) = addObserver(listener)

  fun notifyLangChanged() {
    pendingFlags = pendingFlags or 4
    notifyObservers()
  }

  fun notifyObservers() {
    val flags = pendingFlags
    // The flags are cleared before the callbacks run, and also when there are no observers, so
    // each change is reported at most once. With 6 pending, every observer gets (false, true,
    // true).
    if (flags > 0) {
      pendingFlags = 0
      observers?.forEach { observer ->
        observer.onOptionsChanged(
          (flags and 8) > 0,
          (flags and 2) > 0,
          // bit 4: language changed
          (flags and 4) > 0
        )
      }
    }
  }

  fun addObserver(observer: ReaderOptionListener) {
    // The list is created on the first registration. A listener added twice is called twice.
    observers = observers ?: ArrayList()
    observers?.add(observer)
  }

  fun setLang(lang: LANG) {
    if (this.lang == lang) return
    this.lang = lang
    pendingFlags = pendingFlags or 4
  }
}
