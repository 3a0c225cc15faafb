package app.ui.widget

/**
 * Told the position and model of the item a banner or list moved to.
 */
interface OnItemEventListener {
    fun onItemClick(position: Int, model: Any)
}
