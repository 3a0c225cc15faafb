package app.ui.widget

/**
 * Click callback of a list or banner item. A plain item click is passed on as an action with the
 * position as its id.
 */
interface ActionListener {
    fun onItemClick(position: Int, model: Any) {
        onActionSelected(position, model)
    }

    fun onActionSelected(checkId: Int, item: Any?) {}
}
