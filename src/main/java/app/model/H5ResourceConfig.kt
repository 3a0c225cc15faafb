/*
 * Immutable config; list is star-projected, so its elements need casting.
 */
package app.model

data class H5ResourceConfig(
    val md5: String,
    val intervalTime: Int,
    val cycleTime:Int,
    val blockNetworkImage:Boolean,
    val list:List<*>
)
