package app.model2

/** A book's cover as stored with the book; vert is the URL of the upright image. */
data class BookBadge(val vert: String)
