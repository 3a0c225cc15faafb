package screen

import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.Window

/** The home screen's window look: a white status bar with dark icons above the content. */
object WindowHelper {

    @JvmStatic
    fun setup(window: Window) {
        window.statusBarColor = Color.WHITE
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.decorView.systemUiVisibility =
                window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }
}
