/*
 * Turns a stored theme id into its ThemeConfig. Each call builds a new object, so drawable caches
 * inside themes are not shared between calls.
 */
package theme

import app.codec.TaggedHolder
import app.wrapper.ObjectWrapper
import group.deny.reader.config.ReaderTheme
import group.deny.reader.config.ThemeConfig

object ThemeFactory {

  fun createTheme(themeId: String): ThemeConfig {
    // An unknown id falls back to FootprintCool and does not fail.
    return when (themeId) {
      // 默认黑
      "default.night" -> ReaderTheme(0)
      "theme.1" -> ReaderBackgroundTheme.FootprintCool()
      "theme.2" -> ReaderColorTheme.BlackGray()
      "theme.3" -> ReaderTheme(1)
      "theme.4" -> ObjectWrapper()
      "theme.5" -> ReaderColorTheme.ParchmentWhite()
      "theme.gray" -> TaggedHolder(26, false)
      "theme.pink" -> ReaderBackgroundTheme.FootprintLinen()
      else -> ReaderBackgroundTheme.FootprintCool()
    }
  }
}
