/*
 * Reader themes whose background comes from a drawable resource. Each subclass fixes a name, two
 * color ints, a resource and a night flag, and returns them through ThemeConfig. createDrawable
 * either loads a new drawable or reuses one cached in the theme instance.
 */
package theme

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import com.evbetor.app.R
import group.deny.reader.config.ThemeConfig

sealed class ReaderBackgroundTheme(
  private val name: String,
  @ColorInt private val backgroundColor: Int,
  @ColorInt private val textSize: Int,
  private val drawableResId: Int,
  private val night: Boolean
) : ThemeConfig {

  /**
   * Filled on the first non-immediate createDrawable call and kept for the life of this instance,
   * so that first call's context is the one used.
   */
  private var cache: Drawable? = null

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
      // The !! turns a null lookup into a NullPointerException.
      true -> ContextCompat.getDrawable(context, drawableResId)!!
      else -> {
        if (cache == null) cache = ContextCompat.getDrawable(context, drawableResId)
        cache!!
      }
    }
  }

  override fun isNightMode(): Boolean = night

  /**
   * Its name matches the id that ThemeFactory maps to this class, which is also the factory's
   * fallback.
   */
  class FootprintCool : ReaderBackgroundTheme(
    name = "theme.1",
    backgroundColor = Color.parseColor("#443600"),
    textSize = Color.parseColor("#666666"),
    drawableResId = R.drawable.background_reader_default,
    night = false
  )

  class FootprintLinen : ReaderBackgroundTheme(
    name = "theme.pink",
    backgroundColor = Color.parseColor("#3a342b"),
    textSize = Color.parseColor("#a1a1a1"),
    drawableResId = R.drawable.reader_background_theme_pink,
    night = false
  )
}
