package app.model

/** One page of search results: the books, the total count, whether more follow and the next page's token. */
data class Pagination(
    val items: List<SearchBook>,
    val total: Int,
    val next: Int,
    val nextToken: String
)
