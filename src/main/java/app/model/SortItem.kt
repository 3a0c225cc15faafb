/*
 * Immutable value holding a numeric id, string code and name.
 */
package app.model

data class SortItem(
    val id :Int,
    val code :String,
    val name :String,
)
