package com.elritix.data.network.model

/** The answer to saving one library entry (v1/bookshelf.save): a code and a message. */
typealias ShelfSaveModel = MessageModel
