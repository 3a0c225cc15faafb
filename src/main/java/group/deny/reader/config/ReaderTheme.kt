/*
 * Supplies two fixed color themes chosen by variant: 0 is the night theme named "default.night",
 * and any other value is "theme.3". Each getter switches on variant, and createDrawable returns a
 * solid ColorDrawable in that variant's color.
 */
package group.deny.reader.config

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable

/**
 * 位置: group.deny.reader.config.ReaderTheme
 */
class ReaderTheme(val variant: Int) : ThemeConfig {
  override fun getBackgroundColor(): Int {
      return Color.parseColor(
        when (variant) {
          0 -> {
            "#38FFFFFF"
          }
          else -> {
            "#3a342b"
          }
        }
      )
    }

  /**
   * Returns a packed color int from Color.parseColor, chosen by variant.
   */
  override fun getTextSize(): Int {
    return Color.parseColor(
      when (variant) {
        0 -> {
          "#222020"
        }
        else -> {
          "#a1a1a1"
        }
      }
    )
  }

  override fun isNightMode(): Boolean {
      return when (variant) {
        0 -> true
        else -> false
      }
    }

  override fun getName(): String {
      return when (variant) {
        0 -> "default.night"
        else -> "theme.3"
      }
    }

  private var drawable: ColorDrawable? = null
  override fun createDrawable(
    context: Context,
    night: Boolean
  ): Drawable {
    // When night is false, the drawable is built once and kept in drawable, so later calls return
    // the same instance. When night is true, a new one is made on every call, in the same color.
    return when (variant) {
      0 -> {
        if (night) {
          ColorDrawable(Color.parseColor("#121212"))
        } else {
          drawable ?: let {
            ColorDrawable(Color.parseColor("#121212"))
          }.also { drawable = it }
        }
      }
      else -> {
        if (night) {
          ColorDrawable(Color.parseColor("#d6cec5"))
        } else {
          drawable ?: let {
            ColorDrawable(Color.parseColor("#d6cec5"))
          }.also { drawable = it }
        }
      }
    }
  }
}
