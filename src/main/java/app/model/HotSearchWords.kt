/*
 * Wraps a single list of search words.
 */
package app.model

/**
 * Elements are star-projected, so each one needs a cast before use.
 */
data class HotSearchWords(val words:List<*>)
