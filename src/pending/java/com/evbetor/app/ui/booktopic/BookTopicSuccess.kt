package com.evbetor.app.ui.booktopic

import app.model.TopicBook

data class BookTopicSuccess(val item: List<TopicBook>) : BookTopicResult() {
    /**
     * Same short form as BookTopicError; the whole item list is printed.
     */
    override fun toString(): String = "Success(item=$item)"
}
