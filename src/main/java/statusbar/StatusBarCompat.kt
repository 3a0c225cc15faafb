package statusbar

import android.content.res.Resources

/** The height of the system status bar, from the platform's own dimension. */
object StatusBarCompat {
    @JvmStatic
    fun getStatusBarHeight(): Int {
        val resources = Resources.getSystem()
        val id = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }
}
