package model

/** A recommended book as a dialog or page lists it: its name, introduction and cover. */
data class BookDetail(
    @JvmField val id: Int,
    @JvmField val name: String,
    @JvmField val intro: String,
    @JvmField val cover: CoverInfo?
)
