/*
 * Pairs an integer update time with an ads list whose element type is left open.
 */
package app.model

data class AdsConfig(
    val updateTime: Int,
    val ads: ArrayList<*>
)
