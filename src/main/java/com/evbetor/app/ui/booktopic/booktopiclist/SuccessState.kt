/*
 * Topic state wrapping a loaded topic list with at least one book.
 */
package com.evbetor.app.ui.booktopic.booktopiclist

import app.model.BookTopicList

data class SuccessState constructor(val item: BookTopicList) : TopicState() {
    override fun toString(): String = "Success(item=$item)"
}
