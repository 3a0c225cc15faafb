package app.model

/**
 * One genre or tag of the genre screen (from NewGenreItemModel): id is its target class id,
 * image its picture URL.
 */
data class Genre(
    val id: String,
    val name: String,
    val image: String,
    val classType: Int,
    val section: Int
)
