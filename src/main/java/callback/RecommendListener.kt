package callback

/**
 * The list item callback of the store lists under its other name: (item id, visible, position).
 */
typealias RecommendListener = listener.RecommendListener
