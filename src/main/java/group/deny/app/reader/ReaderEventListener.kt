package group.deny.app.reader

/**
 * Told when the centre of the page view is tapped, which opens the reader menu.
 */
interface ReaderEventListener {
    fun onMenuClicked()
}
