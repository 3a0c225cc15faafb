/*
 * Immutable recommendation group with a name, title, type and untyped data list.
 */
package app.model

data class Recommend(
    val name: String,
    val title: String,
    val data: ArrayList<*>,
    val type: Int,
    val limitTime: Int,
    val id: Int
)
