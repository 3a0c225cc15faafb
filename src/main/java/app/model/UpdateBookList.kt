/*
 * Pairs a title with an untyped list of books.
 */
package app.model

data class UpdateBookList(
    val title: String,
    val list: ArrayList<*>
)
