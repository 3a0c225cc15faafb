package app.model2

/** A row of the shelf_op table: a local shelf change waiting for the cloud sync, op 0 adds bookId, 1 removes it. */
data class ShelfOpEntity(
    val id: Long?,
    val bookId: Int,
    val uid: Int,
    val op: Int
)
