package listener

/**
 * A store list item's callback: (item id, visible, position). Visibility changes pass all three;
 * clicks pass the id with null visible and position.
 */
fun interface RecommendListener {
    operator fun invoke(id: String, visible: Boolean?, position: Int?)
}
