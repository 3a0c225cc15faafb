package com.torletor.app.ui.message

import app.model.DlMessage
import java.util.WeakHashMap

private val foldedMessages = WeakHashMap<DlMessage, Boolean>()

/**
 * Whether the message's text is folded behind its "more" button: the item views set it when they
 * measure the text and clear it when the row is expanded; analytics report it as is_fold.
 */
var DlMessage.isNew: Boolean
    get() = foldedMessages[this] ?: false
    set(value) {
        foldedMessages[this] = value
    }
