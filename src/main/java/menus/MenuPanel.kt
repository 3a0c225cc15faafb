package menus

import androidx.appcompat.view.menu.MenuBuilder

/** One open panel of a cascading popup, showing [menu]. */
class MenuPanel(@JvmField val menu: MenuBuilder)
