package app.ui.widget

/**
 * One entry of a banner: its text (image address or title), its title and the wrapped item.
 */
interface ListItem {
    val text: String
        get() = getTitle()

    fun getTitle(): String = ""

    fun getItem(): Any
}
