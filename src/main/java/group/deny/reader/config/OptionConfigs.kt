package group.deny.reader.config

import android.content.SharedPreferences
import group.deny.app.reader.ReaderActivity

/**
 * The reader's stored options: the preferences they live in, the default config made from a
 * theme, and saving a config (all kept by OptionLoader).
 */
object OptionConfigs {
  var defaultConfig: OptionConfig?
    get() = OptionLoader.option
    set(value) {
      OptionLoader.option = value
    }

  fun prefs(activity: ReaderActivity): SharedPreferences = OptionLoader.getPreferences(activity)

  fun createDefault(theme: ThemeConfig): OptionConfig = OptionLoader.create(theme)

  fun save(activity: ReaderActivity, option: OptionConfig) = OptionLoader.savePreferences(activity, option)
}
