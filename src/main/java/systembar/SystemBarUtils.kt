package systembar

import android.os.Build
import android.view.View
import android.view.Window

/**
 * Status bar set-up of full-screen pages: a light status bar gets dark icons.
 */
object SystemBarUtils {
    @JvmStatic
    fun setupSystemBars(window: Window, light: Boolean) {
        if (light && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val decor = window.decorView
            decor.systemUiVisibility = decor.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }
}
