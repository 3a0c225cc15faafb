package menus

import android.os.Handler
import android.os.Looper

/** A popup menu whose submenus open as further panels; [panels] are the open ones, first to last. */
class CascadingPopup {
    /** Runs the delayed hover steps, tagged with the menu they belong to. */
    @JvmField
    val handler = Handler(Looper.getMainLooper())

    @JvmField
    val panels = ArrayList<MenuPanel>()
}
