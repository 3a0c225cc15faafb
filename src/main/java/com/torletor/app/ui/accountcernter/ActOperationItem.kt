/*
 * Wraps an ActOperation as a ListItem, giving its title and the operation itself through getTitle
 * and getItem; type is only stored.
 */
package com.torletor.app.ui.accountcernter

import model.ActOperation
import app.ui.widget.ListItem

class ActOperationItem(
    val act: ActOperation,
    val type: Int,
) : ListItem {

    /** The banner shows the operation's image. */
    override val text: String
        get() = act.image

    override fun getTitle(): String {
        return act.title
    }

    override fun getItem(): Any {
        return act
    }

}
