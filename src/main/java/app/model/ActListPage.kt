package app.model

/** One page of action-centre events and the offset of the next page. */
data class ActListPage(
    val items: List<ActCenterItem>,
    val nextOffset: Int
) {
    val list: List<ActCenterItem> get() = items
}
