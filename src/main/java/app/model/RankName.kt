/*
 * Immutable pair of two non-null strings, type and name.
 */
package app.model

data class RankName(
    val type: String,
    val name: String,
 )
