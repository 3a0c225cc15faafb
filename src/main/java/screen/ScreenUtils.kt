package screen

import android.graphics.Color
import android.view.View
import android.view.Window
import android.view.WindowManager

/** Window set-up of a full-screen page: bars drawn over the content, light or dark bar icons. */
object ScreenUtils {
    @JvmStatic
    fun setup(window: Window) {
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
    }

    /** light = dark icons on a light bar. */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun setLightMode(window: Window, light: Boolean) {
        val decorView = window.decorView
        val flags = decorView.systemUiVisibility
        decorView.systemUiVisibility = if (light) {
            flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
    }
}
