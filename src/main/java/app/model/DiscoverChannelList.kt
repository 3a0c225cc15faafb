/*
 * Wraps one untyped ArrayList<Any>, so callers must cast each element themselves.
 */
package app.model

data class DiscoverChannelList (
	val list: ArrayList<Any>
)
