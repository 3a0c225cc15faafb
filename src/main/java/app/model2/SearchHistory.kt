package app.model2

/** A row of the search_history table: one saved search keyword (the primary key). */
data class SearchHistory(
    var keyword: String = ""
)
