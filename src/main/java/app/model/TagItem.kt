/*
 * Pairs a tag name with its book count, with no range check.
 */
package app.model

data class TagItem(
    val tagName: String,
    val bookNum: Int
)
