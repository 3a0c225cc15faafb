/*
 * Pairs two nullable comment lists; either may be null independently.
 */
package app.model

data class CommentList(val recommendComment: ArrayList<Any>?,
                       val latestComment: ArrayList<Any>?)
