/*
 * Pairs an untyped list with a total count, both included in equality.
 */
package app.model

data class BatchSubscribeCount(
    val data: ArrayList<*>,
    val total: Int
)
