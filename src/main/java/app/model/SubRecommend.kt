/*
 * Immutable titled list of recommendations held as Any, so each needs a cast on read.
 */
package app.model

data class SubRecommend(val title: String, val recommends: ArrayList<Any>)
