package model

import app.model.ExtendBookShelf

/**
 * A folder of the user's shelf: its folder row's id and name, its pin weight (top) and place
 * (order) on the shelf, its update time (seconds), and the books listed in it.
 */
data class BookShelfFolder(
    val tId: String,
    val folderName: String,
    val sortWeight: Int,
    val sortOrder: Float,
    val updateTime: Long,
    val books: List<ExtendBookShelf>
)
