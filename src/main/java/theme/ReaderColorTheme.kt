/*
 * Reader themes with a flat color background, shaped like the drawable-backed themes.
 * createDrawable builds a ColorDrawable from color: a new one when immediately is true, otherwise
 * one instance shared within the theme object.
 */
package theme

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import group.deny.reader.config.ThemeConfig

sealed class ReaderColorTheme(
  private val name: String,
  @ColorInt private val backgroundColor: Int,
  @ColorInt private val textSize: Int,
  @ColorInt private val color: Int,
  private val night: Boolean
) : ThemeConfig {

  /**
   * Callers share this instance, so changing its bounds or alpha affects every later non-immediate
   * caller of this theme.
   */
  private var cache: ColorDrawable? = null

  override fun getName(): String {
    return name
  }

  override fun getBackgroundColor(): Int {
    return backgroundColor
  }

  override fun getTextSize(): Int {
    return textSize
  }

  override fun createDrawable(context: Context, immediately: Boolean): Drawable {
    return when (immediately) {
      // A new drawable is built on each call, and the cache is left untouched.
      true -> ColorDrawable(color)
      else -> {
        if (cache == null) cache = ColorDrawable(color)
        cache!!
      }
    }
  }

  override fun isNightMode(): Boolean = night

  /**
   * The names theme.2 and theme.5 are the ids ThemeFactory maps to these classes.
   */
  class BlackGray : ReaderColorTheme(
    name = "theme.2",
    backgroundColor = Color.parseColor("#454545"),
    textSize = Color.parseColor("#a1a1a1"),
    color = Color.parseColor("#3a3131"),
    night = false
  )

  class ParchmentWhite : ReaderColorTheme(
    name = "theme.5",
    backgroundColor = Color.parseColor("#95938f"),
    textSize = Color.parseColor("#4a4342"),
    color = Color.parseColor("#f5eace"),
    night = false
  )
}
