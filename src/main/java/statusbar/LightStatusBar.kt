package statusbar

import android.view.Window
import windowutil.StatusBarUtils

/** Dark status bar icons on a light bar when light is true. */
fun Window.setLightStatusBar(light: Boolean) = StatusBarUtils.setLightStatusBar(this, light)
