package themes

import group.deny.reader.config.ThemeConfig
import theme.ThemeFactory

/** Finds the reader theme saved under an id ("default.light", "theme.1", ...). */
object ThemeLookup {
    fun find(themeId: String): ThemeConfig = ThemeFactory.createTheme(themeId)
}
