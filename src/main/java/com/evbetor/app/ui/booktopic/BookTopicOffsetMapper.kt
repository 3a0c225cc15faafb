package com.evbetor.app.ui.booktopic

import model.BookTopic

class BookTopicOffsetMapper(
  private val offset: Int?
) : (List<BookTopic>) -> BookTopicResult {
  // An empty first page maps to the empty state
  override fun invoke(list: List<BookTopic>): BookTopicResult {
    // A null or nonzero offset always gives Success, even with an empty list.
    val state = if (offset == null || offset != 0 || list.isNotEmpty()) {
      BookTopicSuccess(
        items = list
      )
    } else {
      BookTopicState.DEFAULT
    }
    return state
  }
}
