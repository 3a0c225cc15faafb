/*
 * Wraps the single string field vert as an immutable value.
 */
package app.model

data class Image(
    val vert: String
)
