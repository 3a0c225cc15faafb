package windowutil

import android.content.res.Resources
import android.view.Window
import androidx.core.view.WindowInsetsControllerCompat

/**
 * Status bar helpers: the bar's height in pixels and its light (dark icons) look.
 */
object StatusBarUtils {
    fun getStatusBarHeight(): Int {
        val resources = Resources.getSystem()
        val id = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }

    fun setLightStatusBar(window: Window, light: Boolean) {
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = light
    }
}
