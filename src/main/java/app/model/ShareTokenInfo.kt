/*
 * Wraps a single share URL string.
 */
package app.model

data class ShareTokenInfo (
    val url: String
)
