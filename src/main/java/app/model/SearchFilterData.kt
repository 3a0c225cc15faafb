package app.model

/**
 * The filters offered on the search result screen: tags, book statuses and sort orders.
 */
data class SearchFilterData(
    val tags: List<TagItem>,
    val statuses: List<StatusItem>,
    val sorts: List<SortItem>
)
