/*
 * Holds a books list together with an Int position id.
 */
package app.model

/**
 * The star-projected list hides its element type, so items must be cast when read.
 */
data class HotBookSearch(val books: ArrayList<*>,val posId:Int)
