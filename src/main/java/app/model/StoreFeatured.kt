/*
 * Immutable section record with titles, action, type, position id and untyped book and banner
 * lists.
 */
package app.model

data class StoreFeatured(
    val name: String,
    val actionName: String,
    val type: Int,
    val title:String,
    val action:String,
    val books: ArrayList<*>,
    val banners: ArrayList<*>,
    val posId: Int
)
