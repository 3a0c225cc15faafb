package app.model

/**
 * The genre screen's groups (from NewGenreListModel).
 */
data class GenreListData(
    val groups: List<GenreGroup>
)
