/*
 * Immutable record of a count with an integer discount and its description text.
 */
package app.model

data class BatchSubscribeItem(val count: Int, val discount: Int, val discountDesc: String)
