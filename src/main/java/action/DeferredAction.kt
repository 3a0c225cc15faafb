package action

import android.view.MenuItem
import androidx.appcompat.view.menu.MenuBuilder
import menus.MenuPanel

/**
 * A menu hover's delayed step: closes the menu of the panel after the hovered one, then opens
 * [item]'s submenu when it has one. [owner] is the hover listener that posted it.
 */
class DeferredAction(
    @JvmField val owner: Any?,
    @JvmField val nextPanel: MenuPanel?,
    @JvmField val item: MenuItem,
    @JvmField val menu: MenuBuilder,
    @JvmField val kind: Int,
    @JvmField val closeAll: Boolean,
) : Runnable {
    fun perform() {
        nextPanel?.menu?.close(closeAll)
        if (item.isEnabled && item.hasSubMenu()) {
            // 4 is MenuBuilder's FLAG_KEEP_OPEN_ON_SUBMENU_OPENED.
            menu.performItemAction(item, 4)
        }
    }

    override fun run() = perform()
}
