package group.deny.reader.config

import android.graphics.Typeface
import com.torletor.app.ui.message.NotificationStateDelegate
import java.util.ArrayList

/**
 * 位置: group.deny.reader.config.OptionConfig
 */
class OptionConfig(theme: ThemeConfig) {
  enum class LANG {
    zh_CN,
    zh_TW,
    en_US,
    es_ES
  }

  var theme = theme
  var onChange: (() -> Unit)? = null
  private var lang: LANG = LANG.zh_CN
  var pendingFlags: Int = 0
  var observers: ArrayList<ReaderOptionListener>? = null

  /**
   * Each delegated option is handed onPropertyChanged(), which sets bit 2 of pendingFlags when
   * invoked. label is a plain field and never sets a flag.
   */
  var primaryFontSize by NotificationStateDelegate(onPropertyChanged(), 0)
  var secondaryFontSize: Int by NotificationStateDelegate(onPropertyChanged(), 0)
  var marginTop: Int by NotificationStateDelegate(onPropertyChanged(), 0)
  var marginStart by NotificationStateDelegate(onPropertyChanged(), 0)
  var marginEnd by NotificationStateDelegate(onPropertyChanged(), 0)
  var marginBottom by NotificationStateDelegate(onPropertyChanged(), 0)
  var lineSpaceExtra by NotificationStateDelegate(onPropertyChanged(), 0)
  var paragraphSpaceExtra by NotificationStateDelegate(onPropertyChanged(), 0)
  var marginTopExtra by NotificationStateDelegate(onPropertyChanged(), 0)
  var headerMarginTop by NotificationStateDelegate(onPropertyChanged(), 0)
  var headerMarginBottom by NotificationStateDelegate(onPropertyChanged(), 0)
  var indent by NotificationStateDelegate(onPropertyChanged(), true)
  var justify by NotificationStateDelegate(onPropertyChanged(), true)
  var label = ""
  var typeface: Typeface? by NotificationStateDelegate(onPropertyChanged(), null)

  // Change callback handed to the delegated options
  private fun onPropertyChanged(): () -> Unit = {
    pendingFlags = pendingFlags or 2
  }

  fun notifyObservers() {
    // Flags are copied and cleared before any observer runs. Changes made inside a callback
    // therefore collect for the next call rather than being wiped. With no flag set, nothing is
    // sent.
    val flags = pendingFlags
    if (flags > 0) {
      pendingFlags = 0
      // Observers receive bit 8, bit 2 and bit 4 as three booleans, in that order.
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
    // The list is created on first use. Nothing stops duplicates, so an observer added twice is
    // notified twice.
    observers = observers ?: ArrayList()
    observers?.add(observer)
  }

  fun setLang(lang: LANG) {
    // Setting the current language again leaves the flags untouched and triggers no notification.
    if (this.lang == lang) return
    this.lang = lang
    pendingFlags = pendingFlags or 4
  }
}
