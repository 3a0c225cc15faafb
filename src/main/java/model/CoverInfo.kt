package model

/** A cover picture by its URL. */
data class CoverInfo(@JvmField val url: String)
