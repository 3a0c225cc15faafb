package app.model

/** A book's cover picture; vert is the URL of the upright image. */
data class BookCover(@JvmField val vert: String)
