/*
 * Pairs a tag name with an app link.
 */
package app.model

data class TopTag (
    val appLink: String = "",
    val tagName: String = ""
)
