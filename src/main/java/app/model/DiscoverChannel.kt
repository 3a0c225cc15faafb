/*
 * Immutable pair of channel id and name compared by value.
 */
package app.model

data class DiscoverChannel(
    val channelId: String,
    val name: String
)
