/*
 * Immutable value pairing a badge's show flag and message with a multiparty flag and unread count.
 */
package app.model

data class BadgeItem(val show:Boolean,
                     val message:String,
                     val multiparty:Boolean,
                     val unreadNum:Int)
