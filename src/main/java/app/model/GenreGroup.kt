package app.model

/**
 * A titled group of genres on the genre screen (from NewGenreGroupModel).
 */
data class GenreGroup(
    val name: String,
    val genres: List<Genre>
)
