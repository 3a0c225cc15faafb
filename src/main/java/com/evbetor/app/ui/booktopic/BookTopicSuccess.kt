/*
 * Success result of a book topic request, holding the returned topic books.
 */
package com.evbetor.app.ui.booktopic

import model.BookTopic

data class BookTopicSuccess(val items: List<BookTopic>) : BookTopicResult() {
    override fun toString(): String = "Success(items=$items)"
}
