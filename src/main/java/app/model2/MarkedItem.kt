package app.model2

/** A row of the marked_item table: an item id marked by its owner inside a group; reset rows mark a cleared group. */
data class MarkedItem(
    var ownerId: Int = 0,
    var itemId: Int = 0,
    var groupId: Int = 0,
    var reset: Boolean = false
)
