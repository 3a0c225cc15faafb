package app.model

/** The operations of one position with their total count; type is the first operation's type. */
data class ActOperationData(
    val items: List<ActOperation>,
    val total: Int
) {
    val type: Int get() = items.firstOrNull()?.type ?: 0
}
