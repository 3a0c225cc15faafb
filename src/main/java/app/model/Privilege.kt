/*
 * Immutable image URL, name and intro; equality compares all three.
 */
package app.model

data class Privilege(
    val imageUrl: String,
    val name: String,
    val intro:String
)
